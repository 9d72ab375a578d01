/*
 * Adds a Vietnamese tone to a word: wordConverter removes listed combining tone marks, picks the
 * vowel to carry the tone and inserts the tone character after it, while isAlaphaVietnamese
 * accepts listed vowels and ASCII letters.
 */
package kr.pelnolia.keyboardsdk.ime.vietnamese

import java.util.Locale

class VietnameseWordConverter {

    private val vietnamese = "aăâeêioôơuưyAĂÂEÊIOÔƠUƯY"
        fun isAlaphaVietnamese(c: Char): Boolean {
            return vietnamese.contains(c) || c in 'A' .. 'Z' || c in 'a'..'z'
        }

        fun wordConverter(base:String, tone:Int): String {
           try {
               val regex = Regex("[\u0300 \u0301 \u0309 \u0303 \u0323 ]")
               val temp = regex.replace(base,"")
               val len = temp.length
               var toneIndex = len-1
               val tmpIndex = len-1
               // The scan stops at index 0, so a word with no listed vowel keeps the tone at its
               // first character.
               while(toneIndex >0 && vietnamese.indexOf(temp[toneIndex]) == -1) toneIndex--
               val firstLetters = if (len <= 2) temp.substring(0,1).lowercase(Locale.getDefault()) else temp.substring(0,2).lowercase(Locale.getDefault())
               // With a vowel before a final vowel and no "gi" or "qu" start, the tone moves back
               // one vowel, so "hoa" goes from index 2 to 1, giving "ho", the tone, then "a".
               if(toneIndex > 0 && vietnamese.indexOf(temp[toneIndex-1]) != -1 && firstLetters != "gi" && firstLetters != "qu" && temp[toneIndex] != 'ơ' && temp[toneIndex] != 'ê' && toneIndex == tmpIndex)
                   toneIndex--
               Regex(temp[toneIndex].toString()).replace(temp,temp[toneIndex].toString()+tone.toChar())
               return  StringBuilder(temp).insert(toneIndex + 1, tone.toChar()).toString()
           }catch (e: Exception){

           }
            // Reached only after an exception, such as an empty word failing at substring, so the
            // input comes back unchanged.
            return base

        }

    companion object
}
