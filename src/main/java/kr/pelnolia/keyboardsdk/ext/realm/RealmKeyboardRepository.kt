/*
 * Keeps the list of enabled keyboard layouts as KeyboardLayoutModel rows in a Realm database
 * opened with realmLibraryConfig, and maps those rows back to the static catalogue in
 * KeyboardLayouts. Each method that touches storage opens its own Realm instance, does its reads
 * or changes (writes inside one executeTransaction), and closes it before returning, so no Realm
 * stays open between calls. The initialize methods choose a starting language from device locales,
 * clear the enabled rows and then enable a default set of layouts. The order that findAll returns
 * serves as the list order: enabledLayouts reads it, and moveLanguage rewrites it by shifting
 * field values between rows.
 */
package kr.pelnolia.keyboardsdk.ext.realm

import android.content.Context
import android.os.Build
import io.realm.Realm
import java.util.Locale
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LANG_KO_KR
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_AR_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_DE_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_EN_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_ES_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_IN_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_IT_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_JA_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJI
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJIP
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJIP_CENTER
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_CJI_CENTER
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_MONO
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_NRG
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_NRG_CENTER
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_SKY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_KO_SKY_CENTER
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_MS_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_RU_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_TR_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts.LAYOUT_VI_QWERTY
import kr.pelnolia.keyboardsdk.app.repository.KeyboardRepository
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ext.realm.model.KeyboardLayoutModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig

class RealmKeyboardRepository : KeyboardRepository {

    /**
     * Collects every configured locale in preference order on API 24 (N) and later, or the single
     * legacy configuration.locale on older versions, then hands them to initializeByLocales and
     * returns the language code it picked.
     */
    fun initializeBySystemLocales(context : Context) : String
    {
        val locales = mutableListOf<Locale>()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = context.resources.configuration.locales
            for (i in 0 until localeList.size()) {
                locales.add(localeList[i])
            }
        }
        else
        {
            locales.add(context.resources.configuration.locale)
        }
        return initializeByLocales(locales, context)
    }

    fun initializeByLocales(locales : List<Locale>, context : Context) : String
    {
        // Disabling each current layout deletes its matching rows, so any remaining rows are ones
        // that match no catalogue layout and are already hidden by enabledLayouts.
        enabledLayouts.forEach { item ->
            setLanguageEnabled(item, false)
        }

        // The first locale whose language is in this list wins; otherwise "en" is used. Example:
        // locales [fr-FR, ja-JP, ko-KR] give "ja", because fr is not listed and ja comes before
        // ko.
        val matchLanguage = arrayOf("en", "ko", "es", "in", "ms", "ru", "tr", "ja", "it", "vi", "de", "ar")
        val defaultLocale = locales.find {
            matchLanguage.contains(it.language)
        }?.language ?: "en"
        // ko, ar, ja, ru and vi also enable English QWERTY after their own layout; de, es, in, it,
        // ms and tr enable only their own layout; en and every unmatched case enable only English
        // QWERTY.
        when(defaultLocale)
        {

            "ko" -> {
                // The Korean layout comes from the saved preference, so it is chosen in
                // enableKoreanLanguage and not here.
                enableKoreanLanguage(context)
                setLanguageEnabled(LAYOUT_EN_QWERTY, true)
            }
            "ar" -> {
                setLanguageEnabled(LAYOUT_AR_QWERTY, true)
                setLanguageEnabled(LAYOUT_EN_QWERTY, true)
            }
            "de" -> {
                setLanguageEnabled(LAYOUT_DE_QWERTY, true)
            }
            "es" -> {
                setLanguageEnabled(LAYOUT_ES_QWERTY, true)
            }
            "in" -> {
                setLanguageEnabled(LAYOUT_IN_QWERTY, true)
            }
            "it" -> {
                setLanguageEnabled(LAYOUT_IT_QWERTY, true)
            }
            "ja" -> {
                setLanguageEnabled(LAYOUT_JA_QWERTY, true)
                setLanguageEnabled(LAYOUT_EN_QWERTY, true)
            }
            "ms" -> {
                setLanguageEnabled(LAYOUT_MS_QWERTY, true)
            }
            "ru" -> {
                setLanguageEnabled(LAYOUT_RU_QWERTY, true)
                setLanguageEnabled(LAYOUT_EN_QWERTY, true)
            }
            "tr" -> {
                setLanguageEnabled(LAYOUT_TR_QWERTY, true)
            }
            "vi" -> {
                setLanguageEnabled(LAYOUT_VI_QWERTY, true)
                setLanguageEnabled(LAYOUT_EN_QWERTY, true)
            }
            else -> { //en or else
                setLanguageEnabled(LAYOUT_EN_QWERTY, true)
            }
        }

        // Returns the matched language code, which is also "en" when no locale matched.
        return defaultLocale
    }

    /**
     * Works through the repository created by PlayKeyboardService.factory instead of this
     * instance. It disables the first Korean catalogue layout and then enables the layout mapped
     * from pref.layout. The strings "1" to "10" select the ten Korean layouts, and any other value
     * falls back to Korean QWERTY. If the catalogue has no LANG_KO_KR layouts, nothing is enabled.
     * It returns true in every case.
     */
    fun enableKoreanLanguage(context : Context) : Boolean{
        val pref = SettingPreference.getInstance(context)
        val keyboardRepo = PlayKeyboardService.factory.createKeyboardRepository()

        val languages = keyboardRepo.getLayouts(LANG_KO_KR.locale)
        languages.firstOrNull()?.let {
            keyboardRepo.setLanguageEnabled(it, false)

            val layout = when(pref.layout)
            {
                "1" -> LAYOUT_KO_QWERTY
                "2" -> LAYOUT_KO_MONO
                "3" -> LAYOUT_KO_CJI
                "4" -> LAYOUT_KO_CJI_CENTER
                "5" -> LAYOUT_KO_CJIP
                "6" -> LAYOUT_KO_CJIP_CENTER
                "7" -> LAYOUT_KO_NRG
                "8" -> LAYOUT_KO_NRG_CENTER
                "9" -> LAYOUT_KO_SKY
                "10" -> LAYOUT_KO_SKY_CENTER
                else -> LAYOUT_KO_QWERTY
            }
            keyboardRepo.setLanguageEnabled(layout, true)
        }

        return true
    }

    /**
     * Does nothing; layouts are added only through setLanguageEnabled, setKeyboard or
     * setLanguages.
     */
    override fun addLayout(keyboard: KeyboardLayout) {

    }

    /**
     * Upserts by locale. The first row with this locale gets its layoutID replaced, or a new row
     * is inserted at the end. Only that first row changes, so other rows with the same locale keep
     * their old layout IDs.
     */
    fun setKeyboard(locale : String, layoutId : String)
    {
        val realm = Realm.getInstance(realmLibraryConfig)
        realm.executeTransaction {
            val kl = realm.where(KeyboardLayoutModel::class.java)
                .equalTo("locale", locale).findFirst()
            if(kl != null)
            {
                kl.layoutID = layoutId
            }
            else
            {
                realm.insert(KeyboardLayoutModel(locale, layoutId))
            }
        }

        realm.close()
    }

    /**
     * Rewrites the first row that matches both the old locale and the old layoutID in place, so
     * the new layout keeps the old one's position. If no row matches, nothing changes.
     */
    override fun changeLayout(newLayout: KeyboardLayout, oldLayout: KeyboardLayout) {
        val realm = Realm.getInstance(realmLibraryConfig)
        realm.executeTransaction {
            realm.where(KeyboardLayoutModel::class.java)
                .equalTo("locale", oldLayout.language.locale)
                .equalTo("layoutID", oldLayout.layoutID).findFirst()
                ?.apply {
                    layoutID = newLayout.layoutID
                    locale = newLayout.language.locale
                }
        }

        realm.close()
    }

    /**
     * Replaces the whole table in one transaction: it deletes every row, then creates one row per
     * layout in list order. Duplicate layouts in the input become duplicate rows.
     */
    override fun setLanguages(layouts: List<KeyboardLayout>) {
        val realm = Realm.getInstance(realmLibraryConfig)
        realm.executeTransaction {
            val items = realm.where(KeyboardLayoutModel::class.java)
            items.findAll().deleteAllFromRealm()

            layouts.forEach {
                realm.createObject(KeyboardLayoutModel::class.java).apply {
                    layoutID = it.layoutID
                    locale = it.language.locale
                }
            }
        }

        realm.close()
    }

    /**
     * Does nothing; rows are removed through setLanguageEnabled(…, false) or setLanguages.
     */
    override fun deleteLayout(keyboard: KeyboardLayout) {

    }



    /**
     * Always returns true, and the helpers' results are not checked.
     */
    override fun setLanguageEnabled(keyboard: KeyboardLayout, enabled: Boolean): Boolean {

        if(enabled)
            enableLanguage(keyboard)
        else
            disableLanguage(keyboard)

        return true
    }

    /**
     * Appends a new row without looking for an existing one. Enabling a layout that is already
     * enabled adds a second row, and enabledLayouts then lists that layout twice.
     */
    fun enableLanguage(keyboard: KeyboardLayout) : Boolean{
        val realm = Realm.getInstance(realmLibraryConfig)
        realm.executeTransaction {
            realm.createObject(KeyboardLayoutModel::class.java).apply {
                layoutID = keyboard.layoutID
                locale = keyboard.language.locale
            }
        }

        realm.close()
        return true
    }

    /**
     * Deletes every row that matches both locale and layoutID, duplicates included. If nothing
     * matches, the table is left unchanged.
     */
    fun disableLanguage(keyboard: KeyboardLayout) : Boolean{
        val realm = Realm.getInstance(realmLibraryConfig)

        realm.executeTransaction {
            val kl =
                realm.where(KeyboardLayoutModel::class.java)
                    .equalTo("locale", keyboard.language.locale)
                    .equalTo("layoutID", keyboard.layoutID)
            kl.findAll().deleteAllFromRealm()
        }

        realm.close()
        return true
    }

    /**
     * Moves the entry at fromIndex to toIndex by copying locale and layoutID between the managed
     * rows, while the row objects stay where they are. An index outside the results makes the
     * results access fail. Equal indices leave the list unchanged.
     */
    fun moveLanguage(fromIndex : Int, toIndex : Int)
    {

        val realm = Realm.getInstance(realmLibraryConfig)
        val enabledLayouts = (realm.where(
            KeyboardLayoutModel::class.java)).findAll()

        realm.executeTransaction {
            val fromObj = enabledLayouts[fromIndex]
            // An unmanaged copy of the moved entry, needed because the shift below overwrites
            // fromObj's fields. The !! requires that entry's locale to be non-null.
            val fromObjBackup =
                KeyboardLayoutModel(fromObj!!.locale!!, fromObj.layoutID)
            // Example with rows [A,B,C,D] and a move from 3 to 1: index 3 takes C, index 2 takes
            // B, then index 1 takes D, giving [A,D,B,C]. Moving from 0 to 2 runs the other branch:
            // index 0 takes B, index 1 takes C, index 2 takes A, giving [B,C,A,D].
            if (fromIndex > toIndex) {
                //위로
                for (i in fromIndex downTo (toIndex + 1)) {
                    enabledLayouts[i]?.apply {
                        locale = enabledLayouts[i - 1]!!.locale
                        layoutID = enabledLayouts[i - 1]!!.layoutID
                    }
                }
                enabledLayouts[toIndex]?.apply {
                    locale = fromObjBackup.locale
                    layoutID = fromObjBackup.layoutID
                }
            } else {
                //아래로
                for (i in fromIndex until toIndex) {
                    enabledLayouts[i]?.apply {
                        locale = enabledLayouts[i + 1]!!.locale
                        layoutID = enabledLayouts[i + 1]!!.layoutID
                    }
                }
                enabledLayouts[toIndex]?.apply {
                    locale = fromObjBackup.locale
                    layoutID = fromObjBackup.layoutID
                }
            }
        }

        realm.close()
    }

    /**
     * Comes from the static catalogue, not from Realm, so it does not depend on which layouts are
     * enabled.
     */
    override val allLanguages: List<KeyboardLanguage> get() {
        return KeyboardLayouts.ALL_LANGUAGES
    }

    /**
     * copyFromRealm makes detached copies, so the returned list can still be read after the Realm
     * is closed below.
     */
    fun getEnabledKeyboardLayoutModel() : List<KeyboardLayoutModel> {
        val realm = Realm.getInstance(realmLibraryConfig)
        val result = (realm.where(
            KeyboardLayoutModel::class.java)).findAll()
            .map { realm.copyFromRealm(it) }
        realm.close()
        return result
    }
    /**
     * Each stored row becomes the first catalogue layout with the same locale and layoutID, in
     * stored order, and rows with no catalogue match are dropped. The results are catalogue
     * objects, not Realm objects, so closing the Realm does not affect them.
     */
    override val enabledLayouts: List<KeyboardLayout> get() {
        val realm = Realm.getInstance(realmLibraryConfig)
        val enabledLayouts = (realm.where(
            KeyboardLayoutModel::class.java)).findAll()
            .map { item ->
                KeyboardLayouts.ALL_LAYOUTS.find { item.locale == it.language.locale && item.layoutID == it.layoutID }
            }
            .filterNotNull()

        realm.close()
        return enabledLayouts
    }

    /**
     * Filters only the catalogue by locale and says nothing about which layouts are enabled.
     */
    override fun getLayouts(locale: String): List<KeyboardLayout> {
        return KeyboardLayouts.ALL_LAYOUTS.filter {
            it.language.locale == locale
        }
    }

    /**
     * True when at least one stored row has this locale, whatever its layoutID and whether or not
     * the catalogue contains it.
     */
    override fun isEnabled(locale: String): Boolean {
        val realm = Realm.getInstance(realmLibraryConfig)
        val enabledLayouts = (realm.where(
            KeyboardLayoutModel::class.java)
            .equalTo("locale", locale))

        val enabled = (enabledLayouts.findFirst()) != null
        realm.close()
        return enabled
    }

    companion object {

        const val TAG = "RealmKeyboardRepository"
    }
}
