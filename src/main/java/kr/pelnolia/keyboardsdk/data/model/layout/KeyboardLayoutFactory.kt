/*
 * Builds the keyboard content objects that the input service shows. Each factory method parses one
 * or more XML layouts into MainKeyboard instances. It wraps them either in a KeyboardBaseSet (one
 * base plus variations) or in a PagingKeyboardBaseSet (ordered pages), then pairs that with a key
 * handler, mode, locale label and layout constant. Only build (MainKeyboardBuilder) and
 * buildSymbolKeyboard (MainSymbolKeyboardBuilder plus a row-style constant) run a layout builder,
 * and nothing is cached, so every call parses its XML again and returns fresh keyboards and
 * handlers. isSymbolKeyboard3to4 tells callers whether to ask for the 3x4 symbol content or the
 * QWERTY one.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.XmlRes
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.app.repository.KeyboardRepository
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.handler.ComposerHandler
import kr.pelnolia.keyboardsdk.func.handler.KeyInputHandler
import kr.pelnolia.keyboardsdk.func.handler.SpecialKeyHandler
import kr.pelnolia.keyboardsdk.func.keyboard.KeyboardLayoutMapper
import kr.pelnolia.keyboardsdk.ime.composer.Key12SpecialComposer
import kr.pelnolia.keyboardsdk.ime.composer.NoComposer
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboard
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardBuilder
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainSymbolKeyboardBuilder

/**
 * 키보드 레이아웃 빌더들을 모아놓은 팩토리 오브젝트
 */
object KeyboardLayoutFactory {

    /**
     * xml 리소스로 기본 키보드 레이아웃을 만드는 메소드
     * @param context
     * @param baseView
     * @param xmlId
     * @return 기본 키보드 레이아웃
     */
    fun build(context: Context, baseView: KeyboardBaseView, @XmlRes xmlId: Int): MainKeyboard {
        // The chain loads the XML into a new builder and then builds, so each call yields a
        // separate MainKeyboard bound to the given baseView.
        return MainKeyboardBuilder(context, baseView)
            .load(xmlId)
            .build()
    }

    /**
     * 숫자 전용 3x4 키패드 입력 컨텐츠 생성
     */
    fun create3to4NumberKeyboardContent(
        service: PlayKeyboardService,
        keyboardView: KeyboardBaseView
    ): InputKeyboardContent {
        // A new composer with a 1000 ms interval is created per call, so this content shares no
        // composer instance with the symbol contents, which each create their own.
        val specialKeyComposer = Key12SpecialComposer(intervalMillis = 1000)
        // A single base layout with no variations, so variationSet is empty; locale is the literal
        // "none" and layout is LAYOUT_NOT_SPECIFIED, the same pair used by
        // createNumberOnlyKeyboardContent.
        return InputKeyboardContent(
            service = service,
            mode = KeyboardMode.SYMBOL_NUMBER_3TO4,
            view = keyboardView,
            locale = "none",
            layoutSet = KeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER_3X4,
                base = buildSymbolKeyboard(
                    service,
                    keyboardView,
                    R.xml.kbd_number_3to4,
                    MainSymbolKeyboardBuilder.KEY12
                ),
                variationSet = emptyMap()
            ),
            handler = SpecialKeyHandler(service, specialKeyComposer),
            layout = KeyboardLayouts.LAYOUT_NOT_SPECIFIED
        )
    }

    /**
     * 3x4 특수문자 키패드 입력 컨텐츠 생성
     */
    fun create3to4SymbolKeyboardContent(
        service: PlayKeyboardService,
        keyboardView: KeyboardBaseView
    ): SymbolKeyboardContent {
        // Array order is page order: special1, special2, special3. The type is NUMBER_3X4, the
        // same as the number pad, and no page variations are supplied.
        return SymbolKeyboardContent(
            service = service,
            view = keyboardView,
            pagingBaseSet = PagingKeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER_3X4,
                pages = arrayOf(
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_3to4_special1,
                        MainSymbolKeyboardBuilder.KEY12
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_3to4_special2,
                        MainSymbolKeyboardBuilder.KEY12
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_3to4_special3,
                        MainSymbolKeyboardBuilder.KEY12
                    )
                ),
                variationPageSet = emptyMap()
            ),
            handler = SpecialKeyHandler(service, Key12SpecialComposer(intervalMillis = 1000))
        )
    }

    /**
     * QWERTY 특수문자, 기호 키패드 입력 컨텐츠 생성
     * layoutId 에 따라 페이지 구성이 달라지며, 알 수 없는 값이면 4행 삼성 배열을 사용함.
     */
    fun createQwertySymbolKeyboardContent(
        service: PlayKeyboardService,
        keyboardView: KeyboardBaseView,
        layoutId: String
    ): SymbolKeyboardContent {
        // layoutId is compared against the string constants in KeyboardLayoutType, and any other
        // value falls to the else branch (four-line Samsung pages). Page counts are google 2,
        // lg_3lines 4, lg 4, samsung_3lines 2 and default 2; for example "lg_3lines" yields four
        // QWERTY_THREE_LINE pages.
        val baseSet = when (layoutId) {
            // Two pages, both with three-line rows.
            KeyboardLayoutType.TYPE_SYMBOL_GOOGLE -> PagingKeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER,
                pages = arrayOf(
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_google_page1,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_google_page2,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    )
                ),
                variationPageSet = emptyMap()
            )

            // Four pages with three-line rows, using the XMLs with the _3lines suffix.
            KeyboardLayoutType.TYPE_SYMBOL_LG_3LINES -> PagingKeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER,
                pages = arrayOf(
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page1_3lines,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page2_3lines,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page3_3lines,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page4_3lines,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    )
                ),
                variationPageSet = emptyMap()
            )

            // "lg" selects the four-line variant: four pages built from the XMLs without the
            // _3lines suffix, with QWERTY_FOUR_LINE rows.
            KeyboardLayoutType.TYPE_SYMBOL_LG_4LINES -> PagingKeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER,
                pages = arrayOf(
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page1,
                        MainSymbolKeyboardBuilder.QWERTY_FOUR_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page2,
                        MainSymbolKeyboardBuilder.QWERTY_FOUR_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page3,
                        MainSymbolKeyboardBuilder.QWERTY_FOUR_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_lg_page4,
                        MainSymbolKeyboardBuilder.QWERTY_FOUR_LINE
                    )
                ),
                variationPageSet = emptyMap()
            )

            // Two pages with three-line rows; the else branch below uses the same two-page Samsung
            // layout with four-line rows.
            KeyboardLayoutType.TYPE_SYMBOL_SAMSUNG_3LINES -> PagingKeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER,
                pages = arrayOf(
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_samsung_page1_3lines,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_samsung_page2_3lines,
                        MainSymbolKeyboardBuilder.QWERTY_THREE_LINE
                    )
                ),
                variationPageSet = emptyMap()
            )

            else -> PagingKeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER,
                pages = arrayOf(
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_samsung_page1,
                        MainSymbolKeyboardBuilder.QWERTY_FOUR_LINE
                    ),
                    buildSymbolKeyboard(
                        service,
                        keyboardView,
                        R.xml.kbd_number_samsung_page2,
                        MainSymbolKeyboardBuilder.QWERTY_FOUR_LINE
                    )
                ),
                variationPageSet = emptyMap()
            )
        }

        // Every branch shares this wrapper: the chosen page set plus a new SpecialKeyHandler
        // holding its own 1000 ms Key12SpecialComposer. All branches use type NUMBER whatever
        // their page count.
        return SymbolKeyboardContent(
            service = service,
            view = keyboardView,
            pagingBaseSet = baseSet,
            handler = SpecialKeyHandler(service, Key12SpecialComposer(intervalMillis = 1000))
        )
    }

    /**
     * 영문 키패드 입력 컨텐츠 생성
     */
    fun createEnglishContent(
        service: PlayKeyboardService,
        keyboardView: KeyboardBaseView,
        options: KeyboardLayoutMapper.BuildOptions
    ): InputKeyboardContent {
        // The layout type is fixed here; options only reach the mapper and cannot change which
        // English layout is chosen.
        val layoutType = EnglishKeyboardLayoutType.QWERTY_ACCENT
        // The mapper's result is used directly as layoutSet, with the service passed as the
        // Context.
        val keyboardBaseSet = KeyboardLayoutMapper.build(
            context = service,
            baseView = keyboardView,
            layoutType = layoutType,
            options = options
        )

        // Mode is LANGUAGE rather than ENGLISH, and KeyboardMode.isLanguageMode treats both alike.
        // The handler wraps a NoComposer, and the layout constant matches the fixed QWERTY_ACCENT
        // type.
        return InputKeyboardContent(
            service = service,
            mode = KeyboardMode.LANGUAGE,
            view = keyboardView,
            locale = "en_us",
            layoutSet = keyboardBaseSet,
            handler = ComposerHandler(service, NoComposer()),
            layout = KeyboardLayouts.LAYOUT_EN_QWERTY_ACCENT
        )
    }

    /**
     * 숫자 전용 키패드 입력 컨텐츠 생성
     */
    fun createNumberOnlyKeyboardContent(
        service: PlayKeyboardService,
        keyboardView: KeyboardBaseView
    ): InputKeyboardContent {
        // Uses the plain MainKeyboardBuilder, unlike the symbol methods. The NO_NUMBER variation
        // uses the same XML pair as KeyboardLayoutType.NUMBER_ONLY. Both XMLs are parsed here even
        // if the variation is never shown, and KeyInputHandler takes no composer.
        return InputKeyboardContent(
            service = service,
            mode = KeyboardMode.NUMBER_ONLY,
            view = keyboardView,
            locale = "none",
            layoutSet = KeyboardBaseSet(
                type = KeyboardLayoutType.NUMBER_ONLY,
                base = build(service, keyboardView, R.xml.kbd_number_only),
                variationSet = mapOf(
                    KeyboardLayoutInfo.Variation.NO_NUMBER to build(
                        service,
                        keyboardView,
                        R.xml.kbd_number_only_no_number
                    )
                )
            ),
            handler = KeyInputHandler(),
            layout = KeyboardLayouts.LAYOUT_NOT_SPECIFIED
        )
    }

    /**
     * 숫자 및 기호 키보드
     */
    private fun buildSymbolKeyboard(
        context: Context,
        view: KeyboardBaseView,
        @XmlRes xmlRes: Int,
        type: Int
    ): MainKeyboard {
        // Callers pass KEY12, QWERTY_THREE_LINE or QWERTY_FOUR_LINE, and every page within one set
        // uses the same constant.
        return MainSymbolKeyboardBuilder(context, view, type)
            .load(xmlRes)
            .build()
    }

    /**
     * 3x4 키보드를 사용할지 구분
     *  - 가로 모드에서는 사용하지 않음
     *  - 설정값이 0 이면 첫 번째 활성 레이아웃의 패드 타입 여부, 1 이면 사용 안 함, 그 외에는 사용
     */
    fun isSymbolKeyboard3to4(
        context: Context,
        repo: KeyboardRepository
    ): Boolean {
        // The orientation check comes first, so it overrides the setting; for example, setting 2
        // in landscape still returns false.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) return false

        // The preference is read on every call rather than stored, so each check sees the current
        // value.
        return when (SettingPreference.getInstance(context).specialCharacterLayout) {
            // 0 follows the first enabled layout: true when it is a pad type. An empty enabled
            // list gives null, which the elvis turns into false.
            0 -> repo.enabledLayouts.firstOrNull()?.isPadType ?: false
            // 1 forces QWERTY; any other value, such as 2 or -1, falls to else and forces 3x4.
            1 -> false
            else -> true
        }
    }
}
