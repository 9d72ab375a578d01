/*
 * Turns a selected KeyboardLayout into a ready InputKeyboardContent: it picks the key layout type,
 * locale string and input handler for the layout's language, then inflates the key views. map
 * dispatches on language, handing Korean to mapKorean, and mapAll runs map over a list in order.
 * The build overload that takes a KeyboardLayoutType inflates every variation XML and the normal
 * XML through the single-XML build overload. BuildOptions travels unchanged down this whole path
 * and decides whether language keys are replaced and which Korean layouts are honoured.
 */
package kr.pelnolia.keyboardsdk.func.keyboard

import android.content.Context
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.model.layout.EnglishKeyboardLayoutType
import kr.pelnolia.keyboardsdk.data.model.layout.InputKeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardBaseSet
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardLayoutInfo
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardLayoutType
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.data.model.layout.KoreanKeyboardLayoutType
import kr.pelnolia.keyboardsdk.data.model.layout.LanguageKeyboardLayoutType
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.debug.Profiler
import kr.pelnolia.keyboardsdk.func.handler.ComposerHandler
import kr.pelnolia.keyboardsdk.func.handler.HangulHandler
import kr.pelnolia.keyboardsdk.func.handler.NaragulHandler
import kr.pelnolia.keyboardsdk.func.handler.TwosetHandler
import kr.pelnolia.keyboardsdk.func.handler.VegaHandler
import kr.pelnolia.keyboardsdk.ime.JapaneseQwertyIME
import kr.pelnolia.keyboardsdk.ime.VietnameseQwertyIME
import kr.pelnolia.keyboardsdk.ime.composer.CheonjiinComposer
import kr.pelnolia.keyboardsdk.ime.composer.CheonjiinPlusComposer
import kr.pelnolia.keyboardsdk.ime.composer.MonophthongComposer
import kr.pelnolia.keyboardsdk.ime.composer.NoComposer
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboard
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardBuilder

/**
 * Holds no state of its own, so its functions can be called in any order and from several places.
 */
object KeyboardLayoutMapper {
    /**
     * Chooses the branch by layout.language, and inside some languages by equality with a specific
     * layout constant; most branches pair the built layout with a ComposerHandler around a
     * NoComposer, so keys pass through without composition.
     */
    fun map(
        service: PlayKeyboardService, keyboardView: KeyboardBaseView, layout: KeyboardLayout, options: BuildOptions
    ): InputKeyboardContent {
        return when (layout.language){
            KeyboardLayouts.LANG_EN_US -> {
                // Only LAYOUT_EN_QWERTY gets plain QWERTY; any other English layout falls to the
                // QWERTY_ACCENT type.
                if (layout == KeyboardLayouts.LAYOUT_EN_QWERTY) {
                    InputKeyboardContent(
                        service, KeyboardMode.LANGUAGE, keyboardView, "en_us",
                        build(service, keyboardView, EnglishKeyboardLayoutType.QWERTY, options),
                        ComposerHandler(service, NoComposer()), layout
                    )
                } else {
                    InputKeyboardContent(
                        service, KeyboardMode.LANGUAGE, keyboardView, "en_us",
                        build(service, keyboardView, EnglishKeyboardLayoutType.QWERTY_ACCENT, options),
                        ComposerHandler(service, NoComposer()), layout
                    )
                }
            }
            KeyboardLayouts.LANG_DE_DE -> {
                InputKeyboardContent(
                    service, KeyboardMode.LANGUAGE, keyboardView, layout.language.locale,
                    build(service, keyboardView, LanguageKeyboardLayoutType.DE_DE_QWERTY, options),
                    ComposerHandler(service, NoComposer()), layout
                )
            }
            KeyboardLayouts.LANG_IT_IT -> {
                InputKeyboardContent(
                    service, KeyboardMode.LANGUAGE, keyboardView, KeyboardLayouts.LANG_IT_IT.locale,
                    build(service, keyboardView, LanguageKeyboardLayoutType.IT_IT_QWERTY, options),
                    ComposerHandler(service, NoComposer()), layout
                )
            }
            KeyboardLayouts.LANG_VI_VN -> {
                // Vietnamese uses the constructor overload without the service as first argument
                // and passes VietnameseQwertyIME where other languages pass a ComposerHandler.
                InputKeyboardContent(
                    KeyboardMode.LANGUAGE, keyboardView, layout.language.locale,
                    build(service, keyboardView, LanguageKeyboardLayoutType.VI_VN_QWERTY, options),
                    VietnameseQwertyIME(service), layout
                )
            }
            KeyboardLayouts.LANG_AR_AE -> {
                InputKeyboardContent(
                    service, KeyboardMode.LANGUAGE, keyboardView, layout.language.locale,
                    build(service, keyboardView, LanguageKeyboardLayoutType.AR_AE_QWERTY, options),
                    ComposerHandler(service, NoComposer()), layout
                )
            }
            // Indonesian and Malay share the English accented layout and the fixed "en_us" locale
            // string instead of their own language's locale.
            KeyboardLayouts.LANG_IN_ID, KeyboardLayouts.LANG_MS_MY -> {
                InputKeyboardContent(
                    service, KeyboardMode.LANGUAGE, keyboardView, "en_us",
                    build(service, keyboardView, EnglishKeyboardLayoutType.QWERTY_ACCENT, options),
                    ComposerHandler(service, NoComposer()), layout
                )
            }
            KeyboardLayouts.LANG_KO_KR -> {
                mapKorean(service, keyboardView, layout, options)
            }
            KeyboardLayouts.LANG_ES_ES -> {
                InputKeyboardContent(
                    service, KeyboardMode.LANGUAGE, keyboardView, KeyboardLayouts.LANG_ES_ES.locale,
                    build(service, keyboardView, LanguageKeyboardLayoutType.ES_ES_QWERTY, options),
                    ComposerHandler(service, NoComposer()), layout
                )
            }
            KeyboardLayouts.LANG_RU_RU -> {
                // Any Russian layout other than LAYOUT_RU_QWERTY is built as the RU_RU_STUDENT
                // type.
                if (layout == KeyboardLayouts.LAYOUT_RU_QWERTY) {
                    InputKeyboardContent(
                        service, KeyboardMode.LANGUAGE, keyboardView, KeyboardLayouts.LANG_RU_RU.locale,
                        build(service, keyboardView, LanguageKeyboardLayoutType.RU_RU_QWERTY, options),
                        ComposerHandler(service, NoComposer()), layout
                    )
                } else {
                    InputKeyboardContent(
                        service, KeyboardMode.LANGUAGE, keyboardView, KeyboardLayouts.LANG_RU_RU.locale,
                        build(service, keyboardView, LanguageKeyboardLayoutType.RU_RU_STUDENT, options),
                        ComposerHandler(service, NoComposer()), layout
                    )
                }
            }
            KeyboardLayouts.LANG_JA_JP -> {
                // Like Vietnamese, Japanese uses the overload without the service and hands input
                // to JapaneseQwertyIME.
                InputKeyboardContent(
                    KeyboardMode.LANGUAGE, keyboardView, layout.language.locale,
                    build(service, keyboardView, LanguageKeyboardLayoutType.JA_JP_QWERTY, options),
                    JapaneseQwertyIME(service), layout
                )
            }
            KeyboardLayouts.LANG_TR_TR -> {
                // A Turkish layout that is neither the Q nor the F variant is built with the
                // English QWERTY type but keeps the Turkish locale.
                when (layout) {
                    KeyboardLayouts.LAYOUT_TR_QWERTY_Q -> {
                        InputKeyboardContent(
                            service, KeyboardMode.LANGUAGE, keyboardView, KeyboardLayouts.LANG_TR_TR.locale,
                            build(service, keyboardView, LanguageKeyboardLayoutType.TR_TR_QWERTY_Q, options),
                            ComposerHandler(service, NoComposer()), layout
                        )
                    }
                    KeyboardLayouts.LAYOUT_TR_QWERTY_F -> {
                        InputKeyboardContent(
                            service, KeyboardMode.LANGUAGE, keyboardView, KeyboardLayouts.LANG_TR_TR.locale,
                            build(service, keyboardView, LanguageKeyboardLayoutType.TR_TR_QWERTY_F, options),
                            ComposerHandler(service, NoComposer()), layout
                        )
                    }
                    else -> {
                        InputKeyboardContent(
                            service, KeyboardMode.LANGUAGE, keyboardView, KeyboardLayouts.LANG_TR_TR.locale,
                            build(service, keyboardView, EnglishKeyboardLayoutType.QWERTY, options),
                            ComposerHandler(service, NoComposer()), layout
                        )
                    }
                }
            }
            else -> {
                // Any language without a branch ends here, and the exception also aborts a whole
                // mapAll call.
                throw IllegalArgumentException("Unsupported language type")
            }
        }
    }
    /**
     * Returns one content per input layout in the same order; the list is presized to
     * layouts.size, and an exception from map propagates, so no partial list is returned.
     */
    fun mapAll(service: PlayKeyboardService, keyboardView: KeyboardBaseView, layouts: List<KeyboardLayout>, buildOptions: BuildOptions): List<InputKeyboardContent> {
        val profiler = Profiler("KeyboardLayoutMapper::mapAll")
        val result = ArrayList<InputKeyboardContent>(layouts.size)
        for (layout in layouts) {
            // Paired log lines around each map call let the profiler show the time spent per
            // layout.
            profiler.logElapsedTime("map($layout)")
            result += map(service, keyboardView, layout, buildOptions)
            profiler.logElapsedTime("map($layout) finish")
        }
        return result
    }

    /**
     * Builds every variation keyboard first, then the normal keyboard, and wraps them in a
     * KeyboardBaseSet with the layout type.
     */
    fun build(
        context: Context,
        baseView: KeyboardBaseView,
        layoutType: KeyboardLayoutType,
        options: BuildOptions
    ): KeyboardBaseSet {
        val profiler = Profiler("KeyboardLayoutMapper::build(4 args)")
        // LinkedHashMap keeps the variation keys in the iteration order of variationXmlIds; each
        // value is a MainKeyboard inflated from that entry's XML id by the single-XML build.
        val variationContents = LinkedHashMap<Int, MainKeyboard>(layoutType.variationXmlIds.size).apply {
            for (entry in layoutType.variationXmlIds) {
                this[entry.key] = build(context, baseView, entry.value, options)
            }
        }
        profiler.logElapsedTime("build variations")
        // Because variations are built before this call, the "build variations" log covers only
        // them and the next log covers only the normal layout.
        return KeyboardBaseSet(
            layoutType,
            build(context, baseView, layoutType.normalResId, options),
            variationContents
        ).apply {
            profiler.logElapsedTime("build normal layout")
            profiler.finishStopwatch()
        }
    }


    /**
     * Resolves the requested Korean layout against vertical mode, then picks a handler and a
     * KoreanKeyboardLayoutType for it. For example, with isVerticalMode false and LAYOUT_KO_CJI,
     * the resolved layout becomes LAYOUT_KO_QWERTY, so the TWOSET type is used with TwosetHandler,
     * or with a monophthong composer if that preference is on.
     */
    fun mapKorean(service: PlayKeyboardService, keyboardView: KeyboardBaseView, layout: KeyboardLayout, options: BuildOptions): InputKeyboardContent {
        val languageType = KeyboardMode.LANGUAGE

        val preference = SettingPreference.getInstance(service)
        // Read once here and used by both branches that build a MonophthongComposer.
        val monophthongDelayTime = preference.getMonophthongDelayTime()

        // Every non-CENTER branch sets this to false, so only the four _CENTER layouts keep it
        // true and receive the CENTER_ALIGNED variation at the end.
        var hasSymbolsView = true
        // Outside vertical mode only the QWERTY and monophthong layouts are kept; everything else falls back to QWERTY
        val resolvedLayout = layout.takeIf { options.isVerticalMode } ?: if (layout == KeyboardLayouts.LAYOUT_KO_QWERTY || layout == KeyboardLayouts.LAYOUT_KO_MONO) layout else KeyboardLayouts.LAYOUT_KO_QWERTY

        val layoutSet: KeyboardLayoutType
        val handler: HangulHandler
        when (resolvedLayout) {
            KeyboardLayouts.LAYOUT_KO_QWERTY -> {
                // With the QWERTY monophthong preference on, QWERTY typing goes through the same
                // composer the MONO layout uses; otherwise TwosetHandler handles it.
                handler = if (preference.qwertyMonophthongTypeInputEnabled) {
                    ComposerHandler(service, MonophthongComposer(monophthongDelayTime))
                } else {
                    TwosetHandler()
                }
                layoutSet = KoreanKeyboardLayoutType.TWOSET
                hasSymbolsView = false
            }
            KeyboardLayouts.LAYOUT_KO_MONO -> {
                handler = ComposerHandler(service, MonophthongComposer(monophthongDelayTime))
                layoutSet = KoreanKeyboardLayoutType.MONOPHTHONG
                hasSymbolsView = false
            }
            KeyboardLayouts.LAYOUT_KO_CJI -> {
                handler = ComposerHandler(service, CheonjiinComposer(1000))
                layoutSet = KoreanKeyboardLayoutType.CHEONJIIN
                hasSymbolsView = false
            }
            KeyboardLayouts.LAYOUT_KO_CJIP -> {
                handler = ComposerHandler(service, CheonjiinPlusComposer(300))
                layoutSet = KoreanKeyboardLayoutType.CHEONJIIN_PLUS
                hasSymbolsView = false
            }
            KeyboardLayouts.LAYOUT_KO_NRG -> {
                handler = NaragulHandler()
                layoutSet = KoreanKeyboardLayoutType.NARAGEUL
                hasSymbolsView = false
            }
            KeyboardLayouts.LAYOUT_KO_SKY -> {
                handler = VegaHandler()
                layoutSet = KoreanKeyboardLayoutType.SKY
                hasSymbolsView = false
            }
            KeyboardLayouts.LAYOUT_KO_CJI_CENTER -> {
                // The CENTER variants reuse the layout type and composer class of their non-center
                // counterparts, passing false as an extra composer argument and leaving
                // hasSymbolsView true.
                val composer = CheonjiinComposer(1000, false)
                handler = ComposerHandler(service, composer)
                layoutSet = KoreanKeyboardLayoutType.CHEONJIIN
            }
            KeyboardLayouts.LAYOUT_KO_CJIP_CENTER -> {
                val composer = CheonjiinPlusComposer(300, false)
                handler = ComposerHandler(service, composer)
                layoutSet = KoreanKeyboardLayoutType.CHEONJIIN_PLUS
            }
            KeyboardLayouts.LAYOUT_KO_NRG_CENTER -> {
                handler = NaragulHandler()
                layoutSet = KoreanKeyboardLayoutType.NARAGEUL
            }
            KeyboardLayouts.LAYOUT_KO_SKY_CENTER -> {
                handler = VegaHandler()
                layoutSet = KoreanKeyboardLayoutType.SKY
            }
            else -> {
                // Reached only with vertical mode on, since otherwise the resolved layout is
                // always QWERTY or MONO.
                throw IllegalArgumentException("Unsupported korean layoutSet type")
            }
        }

        // The handler and layout type come from resolvedLayout, while the KeyboardLayout stored in
        // the content is the original argument. For example, LAYOUT_KO_SKY_CENTER in vertical mode
        // gives VegaHandler and SKY, then adds CENTER_ALIGNED.
        return InputKeyboardContent(service, languageType, keyboardView, "ko_kr", build(service, keyboardView, layoutSet, options), handler, layout).also {
            if (hasSymbolsView)
                it.addVariation(KeyboardLayoutInfo.Variation.CENTER_ALIGNED)
        }
    }

    /**
     * Inflates one keyboard XML into a MainKeyboard; replaceLanguageKey is set on the builder
     * before load and build run, so it is in place during both.
     */
    fun build(context: Context, baseView: KeyboardBaseView, xmlId: Int, options: BuildOptions): MainKeyboard {
        return MainKeyboardBuilder(context, baseView).run {
            // With the default options, enableLanguageKeys is false, so replaceLanguageKey is
            // true.
            replaceLanguageKey = !options.enableLanguageKeys
            load(xmlId).build()
        }
    }

    /**
     * Both fields are var, so the same options object can be changed between calls; the defaults
     * are language keys off and vertical mode on.
     */
    data class BuildOptions(var enableLanguageKeys: Boolean = false, var isVerticalMode: Boolean = true)
}
