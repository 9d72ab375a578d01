/*
 * Lists the context's configured locales in priority order and formats a locale as a lowercase
 * language_country tag.
 */
package kr.pelnolia.keyboardsdk.util

import android.content.Context
import android.os.Build
import java.text.MessageFormat
import java.util.Locale

object Locales {
    /**
     * For example, English with country US yields "en_us".
     */
    fun getCurrenctLocaleTag(context: Context): String {
        val local = getLocales(context)
        // The first locale is the user's current, highest-priority one.
        return locale2tag(local.first())
    }

    fun getLocales(context: Context): List<Locale> {
        val result = mutableListOf<Locale>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = context.resources.configuration.locales
            val totalSize = locales.size()
            if (totalSize > 0) {
                for (index in 0 until totalSize) {
                    result.add(locales[index])
                }
            }
        } else
            result.add(context.resources.configuration.locale)
        return result
    }

    /**
     * A locale with no country yields a trailing underscore, such as "en_".
     */
    fun locale2tag(locale: Locale) = MessageFormat.format("{0}_{1}", locale.language, locale.country)
        .toLowerCase()
}
