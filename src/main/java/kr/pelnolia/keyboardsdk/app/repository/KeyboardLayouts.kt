/*
 * Holds the fixed catalog of keyboard languages and layouts as singleton constants, built once
 * when the object is first used. Each layout refers to one of the language constants, and the
 * lists gather those same instances rather than copies. findLanguageByLocale searches
 * ALL_LANGUAGES, so a language resolves only if it is in that list. Property initializers run top
 * to bottom, so the language constants must stay above the lists and layouts that reference them,
 * or those would capture null.
 */
package kr.pelnolia.keyboardsdk.app.repository

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout

object KeyboardLayouts {

    /**
     * LANG_ALL is left out of ALL_LANGUAGES, so findLanguageByLocale("all") returns null;
     * LAYOUT_NOT_SPECIFIED below is the layout built on it.
     */
    val LANG_ALL = KeyboardLanguage("all", "전체", "전체")
    val LANG_EN_US = KeyboardLanguage("en_us", "US", "English")
    val LANG_JA_JP = KeyboardLanguage("ja_jp", "日本", "日本語 (BETA)")
    val LANG_KO_KR = KeyboardLanguage("ko_kr", "대한민국", "한국어")
    val LANG_ES_ES = KeyboardLanguage("es_es", "España", "Español")
    val LANG_IN_ID = KeyboardLanguage("in_id", "Indonesia", "Bahasa Indonesia")
    val LANG_MS_MY = KeyboardLanguage("ms_my", "Malaysia", "Bahasa Malaysia")
    val LANG_RU_RU = KeyboardLanguage("ru_ru", "\u0420\u043e\u0441\u0441\u0438\u0301\u044f", "P\u0443\u0441\u0441\u043a\u0438\u0439")
    val LANG_IT_IT = KeyboardLanguage("it_it", "Italy", "Italiano")
    val LANG_TR_TR = KeyboardLanguage("tr_tr", "Türkiye", "Türkçe")
    val LANG_VI_VN = KeyboardLanguage("vi_vn", "Việt Nam", "tiếng Việt")
    val LANG_DE_DE = KeyboardLanguage("de_de", "Germany", "Deutsch")
    val LANG_AR_AE = KeyboardLanguage("ar_ae", "العربية", "العربية")

    /**
     * Linear scan using exact, case-sensitive string equality, returning the first match or null;
     * for example "ko_kr" finds LANG_KO_KR, while "ko-KR" or "KO_KR" give null.
     */
    fun findLanguageByLocale(locale: String): KeyboardLanguage? {
        return ALL_LANGUAGES.firstOrNull { it.locale == locale }
    }

    /**
     * Sorted by locale string instead of kept in written order, so the twelve entries run from
     * "ar_ae" to "vi_vn", with "en_us" third.
     */
    val ALL_LANGUAGES = listOf(
            LANG_EN_US, LANG_KO_KR, LANG_ES_ES
            , LANG_IN_ID, LANG_MS_MY, LANG_JA_JP
            , LANG_RU_RU, LANG_TR_TR, LANG_IT_IT
            , LANG_VI_VN, LANG_DE_DE, LANG_AR_AE)
            .sortedBy { it.locale }


    /**
     * Keeps its written order, unsorted, and holds ten languages; LANG_MS_MY and LANG_AR_AE are
     * the two from ALL_LANGUAGES not included.
     */
    val WORD_SUGGESTION_SUPPORTED_LANGUAGES = listOf(LANG_KO_KR, LANG_EN_US, LANG_ES_ES
            , LANG_IN_ID, LANG_TR_TR, LANG_RU_RU, LANG_JA_JP, LANG_IT_IT, LANG_VI_VN, LANG_DE_DE)


    /**
     * The layout id is reused across languages, with "qwerty" appearing for many of them, so the
     * id alone does not identify a layout and must be paired with its language.
     */
    val LAYOUT_EN_QWERTY = KeyboardLayout(LANG_EN_US, "qwerty", "QWERTY")
    val LAYOUT_EN_QWERTY_ACCENT = KeyboardLayout(LANG_EN_US, "qwerty_accent", "QWERTY (Grave accent)")

    val LAYOUT_JA_QWERTY = KeyboardLayout(LANG_JA_JP, "qwerty", "QWERTY")

    val LAYOUT_IT_QWERTY = KeyboardLayout(LANG_IT_IT, "qwerty", "QWERTY")
    val LAYOUT_ES_QWERTY = KeyboardLayout(LANG_ES_ES, "qwerty", "QWERTY (Ñ)")
    val LAYOUT_VI_QWERTY = KeyboardLayout(LANG_VI_VN, "qwerty", "QWERTY")
    val LAYOUT_IN_QWERTY = KeyboardLayout(LANG_IN_ID, "qwerty", "QWERTY")

    val LAYOUT_DE_QWERTY = KeyboardLayout(LANG_DE_DE, "qwerty", "QWERTY")
    val LAYOUT_AR_QWERTY = KeyboardLayout(LANG_AR_AE, "qwerty", "العربية")

    val LAYOUT_MS_QWERTY = KeyboardLayout(LANG_MS_MY, "qwerty", "QWERTY")
    val LAYOUT_RU_QWERTY = KeyboardLayout(LANG_RU_RU, "qwerty", "P\u0443\u0441\u0441\u043a\u0438\u0439")
    val LAYOUT_RU_STUDENT = KeyboardLayout(LANG_RU_RU, "student", "\u0421\u0442\u0443\u0434\u0435\u043d\u0447\u0435\u0441\u043a\u0430\u044f \u0440\u0430\u0441\u043a\u043b\u0430\u0434\u043a\u0430")
    val LAYOUT_TR_QWERTY = KeyboardLayout(LANG_TR_TR, "qwerty", "QWERTY")
    val LAYOUT_TR_QWERTY_Q = KeyboardLayout(LANG_TR_TR, "qwerty_q", "Türkçe-Q")
    val LAYOUT_TR_QWERTY_F = KeyboardLayout(LANG_TR_TR, "qwerty_f", "Türkçe-F")

    /**
     * Tied to LANG_ALL and left out of ALL_LAYOUTS, so code walking that list never sees it.
     */
    val LAYOUT_NOT_SPECIFIED = KeyboardLayout(LANG_ALL, "all", "Special Keyboard")

    /**
     * The Korean ids come in pairs where a "_c" variant extends a base id, such as "cji" and
     * "cji_c"; each is a separate layout with its own id.
     */
    val LAYOUT_KO_QWERTY = KeyboardLayout(LANG_KO_KR, "qwerty_ko", "쿼티")
    val LAYOUT_KO_MONO = KeyboardLayout(LANG_KO_KR, "mono", "단모음")
    val LAYOUT_KO_CJI = KeyboardLayout(LANG_KO_KR, "cji", "천지인")
    val LAYOUT_KO_CJI_CENTER = KeyboardLayout(LANG_KO_KR, "cji_c", "천지인 (중앙)")
    val LAYOUT_KO_CJIP = KeyboardLayout(LANG_KO_KR, "cjip", "천지인 플러스")
    val LAYOUT_KO_CJIP_CENTER = KeyboardLayout(LANG_KO_KR, "cjip_c", "천지인 플러스 (중앙)")
    val LAYOUT_KO_NRG = KeyboardLayout(LANG_KO_KR, "nrg", "나랏글")
    val LAYOUT_KO_NRG_CENTER = KeyboardLayout(LANG_KO_KR, "nrg_c", "나랏글 (중앙)")
    val LAYOUT_KO_SKY = KeyboardLayout(LANG_KO_KR, "sky", "스카이")
    val LAYOUT_KO_SKY_CENTER = KeyboardLayout(LANG_KO_KR, "sky_c", "스카이 (중앙)")

    /**
     * Grouped by language in a fixed order rather than sorted, 25 layouts in all; a new layout
     * constant is not offered by anything reading this list until it is added here.
     */
    val ALL_LAYOUTS = listOf(
            LAYOUT_EN_QWERTY, LAYOUT_EN_QWERTY_ACCENT,

            LAYOUT_JA_QWERTY,

            LAYOUT_KO_QWERTY,
            LAYOUT_KO_MONO,
            LAYOUT_KO_CJI,
            LAYOUT_KO_CJI_CENTER,
            LAYOUT_KO_CJIP,
            LAYOUT_KO_CJIP_CENTER,
            LAYOUT_KO_NRG,
            LAYOUT_KO_NRG_CENTER,
            LAYOUT_KO_SKY,
            LAYOUT_KO_SKY_CENTER,

            LAYOUT_ES_QWERTY,
            LAYOUT_IN_QWERTY,
            LAYOUT_MS_QWERTY,
            LAYOUT_RU_QWERTY,
            LAYOUT_RU_STUDENT,
            LAYOUT_TR_QWERTY,
            LAYOUT_TR_QWERTY_Q,
            LAYOUT_TR_QWERTY_F,
            LAYOUT_IT_QWERTY,
            LAYOUT_VI_QWERTY,
            LAYOUT_DE_QWERTY,
            LAYOUT_AR_QWERTY
    )
}
