package kr.pelnolia.playkeyboard.util

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale
import kr.pelnolia.playkeyboard.application.PlayApplication

/**
 * The app's language checks. The locale is the language code of the first configured locale
 * ("ko", "en", "es" ...); keyboardsdk's Locales gives locale tags such as "ko_kr".
 */
object Locales {

    private fun current(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()

    fun getLocale(context: Context = PlayApplication.instance): String = current(context).language

    fun getCountryCode(context: Context = PlayApplication.instance): String = current(context).country

    fun isKorean(context: Context = PlayApplication.instance): Boolean =
        getLocale(context) == Locale.KOREAN.language

    fun isEnglish(context: Context = PlayApplication.instance): Boolean =
        getLocale(context) == Locale.ENGLISH.language
}
