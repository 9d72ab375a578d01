/*
 * On a broadcast, reloads the fragment's themes and then resets the repository's theme positions;
 * the intent and context are not read.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyThemeLocaleChangeReceiver(
    private val fragment: MyThemeFragment
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        fragment.refreshThemes()
        fragment.myThemeRepository.resetThemePosition()
    }
}
