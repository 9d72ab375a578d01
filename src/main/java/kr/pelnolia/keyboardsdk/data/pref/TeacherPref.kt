/*
 * Tracks which keyboard languages from a fixed list are marked installed, using the "teacher"
 * preference file through the pref and edit members inherited from BasePreference. Each per-locale
 * key is built by adding the locale string as a suffix. The installed and uninstalled views are
 * recomputed from those flags on every read.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.content.Context
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts

class TeacherPref(
    context: Context
) : BasePreference(context.getSharedPreferences("teacher", Context.MODE_PRIVATE)) {

    /**
     * Fixed candidate set. installed and uninstalled both filter this list, so together they split
     * it into two parts and keep its order.
     */
    val availableLanguages: List<KeyboardLanguage> = listOf(
            KeyboardLayouts.LANG_KO_KR,
            KeyboardLayouts.LANG_EN_US,
            KeyboardLayouts.LANG_ES_ES,
            KeyboardLayouts.LANG_IN_ID,
            KeyboardLayouts.LANG_TR_TR,
            KeyboardLayouts.LANG_RU_RU,
            KeyboardLayouts.LANG_JA_JP,
            KeyboardLayouts.LANG_IT_IT,
            KeyboardLayouts.LANG_DE_DE,
            KeyboardLayouts.LANG_VI_VN
    )

    /**
     * Built fresh on each access with no caching, so it reflects whatever flag values the
     * preferences hold at that moment.
     */
    val installed: List<KeyboardLanguage> get() {
        val l = ArrayList<KeyboardLanguage>()
        for (lang in availableLanguages)
            if (isInstalled(lang.locale))
                l.add(lang)
        return l
    }
    val uninstalled: List<KeyboardLanguage> get() {
        val l = ArrayList<KeyboardLanguage>()
        for (lang in availableLanguages)
            if (!isInstalled(lang.locale))
                l.add(lang)
        return l
    }

    /**
     * Each key embeds the locale verbatim. For a locale xx these yield version_xx, is_installed_xx
     * and is_installing_xx.
     */
    private fun getLocaleVersionKey(lang: String) = "version_$lang"
    private fun getLocaleInstalledKey(lang: String) = "is_installed_$lang"
    private fun getLocaleInstallingKey(lang: String) = "is_installing_$lang"

    /**
     * Defaults to false, so a locale whose flag was never written counts as uninstalled.
     */
    fun isInstalled(locale: String) = pref.getBoolean(getLocaleInstalledKey(locale), false)
    fun setIsInstalled(locale: String, isInstalled: Boolean) {
        edit.putBoolean(getLocaleInstalledKey(locale), isInstalled)
    }

    /**
     * Returns 0 when no version was stored for the locale.
     */
    fun getDataSetVersion(locale: String) = pref.getInt(getLocaleVersionKey(locale), 0)
}
