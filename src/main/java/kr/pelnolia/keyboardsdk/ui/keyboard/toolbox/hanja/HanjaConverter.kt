/*
 * Looks up every hanja whose pronunciation equals the given string by scanning the raw hanja_db
 * resource line by line.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.hanja

import java.io.BufferedReader
import java.io.InputStreamReader

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R

class HanjaConverter(val service: PlayKeyboardService) {
    fun findHanja(pronounce: String): ArrayList<HanjaModel> {
        val list = ArrayList<HanjaModel>()
        try {
            val `is` = service.resources.openRawResource(R.raw.hanja_db)
            val isr = InputStreamReader(`is`)
            val br = BufferedReader(isr)
            var line = br.readLine()
            while (line != null) {
                // Each line splits on '-' into hanja, meaning and pronunciation; a line with fewer
                // than three fields throws, and the catch returns the matches found so far.
                val spl = line.split('-')
                if (pronounce == spl[2]) {
                    list.add(HanjaModel(spl[0], spl[1], spl[2]))
                }
                line = br.readLine()
            }
            br.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
