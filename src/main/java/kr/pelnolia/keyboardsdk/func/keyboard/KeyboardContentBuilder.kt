/*
 * Builds every keyboard the input service can show and stores them in two shared lists that are
 * refilled on each build() call. It first sets the main keyboard view's horizontal padding for the
 * current orientation. It then reads the enabled language layouts, seeding them from system
 * locales when none are enabled, and maps them into language keyboards. English, symbol and number
 * keyboards are appended after those. The language keyboards are then adjusted: English and Korean
 * get subkeys, Turkish gets a dotted capital I, and the language key becomes punctuation when only
 * one language is enabled.
 */
package kr.pelnolia.keyboardsdk.func.keyboard

import android.content.res.Configuration
import android.view.View
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.model.layout.InputKeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardLayoutFactory
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardLayoutInfo
import kr.pelnolia.keyboardsdk.data.model.layout.SubkeyFactory
import kr.pelnolia.keyboardsdk.data.model.layout.hasFlag
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.debug.Profiler
import kr.pelnolia.keyboardsdk.manager.KeyboardManager
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBuilder
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class KeyboardContentBuilder(
    val manager: KeyboardManager
) {
    /**
     * Stays false until the first build, then copies KeyboardLayoutFactory.isSymbolKeyboard3to4
     * and decides which symbol keyboard is created.
     */
    var showNumberOnlyOnPressSymbolKey = false
        internal set

    val service: PlayKeyboardService = manager.service
    val pref: SettingPreference = service.keyboardPreference

    /**
     * The order is fixed: mapped language keyboards first, then English, symbol, number-only and
     * 3x4 number, so the language keyboards are always a prefix of this list.
     */
    val keyboards = arrayListOf<KeyboardContent>()
    val languageKeyboards = arrayListOf<InputKeyboardContent>()

    val TAG: String = "KeyboardContentBuilder"
    val keyboardView: MainKeyboardView = manager.keyboardView
    /**
     * The !! throws NullPointerException while the builder is being constructed if the service has
     * no content view yet.
     */
    val contentView: View = manager.service.contentView!!

    private fun buildKeyboards() {
        val profiler = Profiler(TAG)

        // keyboardView padding
        val orientation = service.resources.configuration.orientation
        // The result is the dimension in pixels times the scale preference times the converted
        // 8dp, truncated by toInt(); for example 4px * 0.5 * 16 gives 32.
        var left = (service.resources.getDimensionPixelSize(R.dimen.keyboard_left_padding) *
                pref.portraitPaddingScale * CalculateUtils.convertDpToPixels(8.0f, service)).toInt()
        var right = (service.resources.getDimensionPixelSize(R.dimen.keyboard_right_padding) *
                pref.portraitPaddingScale * CalculateUtils.convertDpToPixels(8.0f, service)).toInt()

        // Landscape replaces the portrait padding with its own scale preference and a 1.05 multiplier instead of 8.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            left = (service.resources.getDimensionPixelSize(R.dimen.keyboard_left_padding) *
                    pref.landscapePaddingScale * CalculateUtils.convertDpToPixels(1.05f, service)).toInt()
            right = (service.resources.getDimensionPixelSize(R.dimen.keyboard_right_padding) *
                    pref.landscapePaddingScale * CalculateUtils.convertDpToPixels(1.05f, service)).toInt()
        }

        // Only left and right change; the view's existing top and bottom padding are passed back
        // unchanged.
        keyboardView.setPadding(
            left,
            keyboardView.paddingTop,
            right,
            keyboardView.paddingBottom
        )
        profiler.logElapsedTime("keyboardView.setPadding()")

        var layout = pref.layout.toInt()

        val specialCharacterMode = pref.specialCharacterMode

        // in landscape only layouts 1 and 2 are used; anything else falls back to 1
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && layout !in listOf(1, 2)) {
            layout = 1
        }

        // build main layout
        val repository = PlayKeyboardService.factory.createKeyboardRepository()
        var enabledKeyboardLocales = repository.enabledLayouts
        // With no enabled layouts, the repository is seeded from the system locales and read
        // again, so the mapper below gets a non-empty list whenever seeding adds any layout.
        if (enabledKeyboardLocales.isEmpty()) {
            repository.initializeBySystemLocales(service)
            enabledKeyboardLocales = repository.enabledLayouts
            profiler.logElapsedTime("RealmKeyboardRepository::initializeBySystemLocales")
        }

        // Shortcut keys are turned on only when two or more locales are enabled.
        val useShortcutKeys = enabledKeyboardLocales.size > 1

        val keyboardLayoutMapperBuildOptions = KeyboardLayoutMapper.BuildOptions(useShortcutKeys, orientation == Configuration.ORIENTATION_PORTRAIT)
        val is3x4SymbolKey = KeyboardLayoutFactory.isSymbolKeyboard3to4(service, repository)
        val mappedKeyboards = KeyboardLayoutMapper.mapAll(service, keyboardView, enabledKeyboardLocales, keyboardLayoutMapperBuildOptions)
        // This must be set before the symbol keyboard choice below, which reads the field rather
        // than the local value.
        this.showNumberOnlyOnPressSymbolKey = is3x4SymbolKey

        profiler.logElapsedTime("KeyboardLayoutMapper::mapAll")

        val symbolKeyboard = if (showNumberOnlyOnPressSymbolKey)                KeyboardLayoutFactory.create3to4SymbolKeyboardContent(service, keyboardView)
            else KeyboardLayoutFactory.createQwertySymbolKeyboardContent(service, keyboardView, specialCharacterMode)
        val numberKeyboard = KeyboardLayoutFactory.createNumberOnlyKeyboardContent(service, keyboardView)
        val number3x4Keyboard = KeyboardLayoutFactory.create3to4NumberKeyboardContent(service, keyboardView)
        // Unlike the mapped keyboards, the English content always enables shortcut keys, whatever
        // the number of enabled locales.
        val englishContent = KeyboardLayoutFactory.createEnglishContent(
            service,
            keyboardView,
            KeyboardLayoutMapper.BuildOptions(
                true,
                orientation == Configuration.ORIENTATION_PORTRAIT
            )
        )

        profiler.logElapsedTime("KeyboardLayoutFactory::create***")

        // Both lists are cleared first, so calling build() again replaces the keyboards instead of
        // adding duplicates.
        languageKeyboards.clear()
        keyboards.clear()
        languageKeyboards.addAll(mappedKeyboards)
        keyboards.addAll(languageKeyboards)
        keyboards.add(englishContent)
        keyboards.add(symbolKeyboard)
        keyboards.add(numberKeyboard)
        keyboards.add(number3x4Keyboard)

        // drive secondary code for some characters
        findLanguageKeyboard(KeyboardLayouts.LANG_EN_US.locale)?.apply {
            // Password variations keep their keys unchanged, and the last argument is false for
            // variations flagged NO_NUMBER.
            forEachKeyboard { variation, keyboard ->
                if (!variation.hasFlag(KeyboardLayoutInfo.Variation.PASSWORD)) {
                    SubkeyFactory.applyEnglishKeyboard(
                        keyboard,
                        specialCharacterMode,
                        !variation.hasFlag(KeyboardLayoutInfo.Variation.NO_NUMBER),
                    )
                }
            }
        }

        findLanguageKeyboard(KeyboardLayouts.LANG_KO_KR.locale)?.apply {
            // Comparing with false also skips the block when layoutSet or its type is null, so
            // only a known non-pad Korean layout gets subkeys.
            if (layoutSet?.type?.isPadType == false) {
                forEachKeyboard { variation, keyboard ->
                    SubkeyFactory.applyKoreanKeyboard(
                        keyboard,
                        specialCharacterMode,
                        layout == 2,
                        !variation.hasFlag(KeyboardLayoutInfo.Variation.NO_NUMBER)
                    )
                }
            }
        }

        findLanguageKeyboard(KeyboardLayouts.LANG_TR_TR.locale)?.apply {
            forEachKeyboard { _, keyboard ->
                keyboard.findKeyByCode(105)?.apply {
                    upperCode = 304 // İ
                }
            }
        }

        // with a single language the language key (-10) becomes a punctuation key
        val replaceLanguageKey = languageKeyboards.size == 1

        languageKeyboards.forEach { languageContent ->
            val restKeyCode = if (languageContent.locale == KeyboardLayouts.LANG_JA_JP.locale) {
                12289 // 、
            } else {
                44 // ,
            }

            // The forEach still visits every keyboard when several languages are enabled, but it
            // changes nothing because the flag is false.
            languageContent.forEachKeyboard { _, keyboard ->
                if (replaceLanguageKey) {
                    keyboard.findKeyByCode(-10)?.apply {
                        code = restKeyCode
                        // The label is made from the new code, so the key shows the same character
                        // it types, and the icon is cleared so that label is drawn.
                        label = restKeyCode.toChar().toString()
                        icon = null
                        shouldDrawIcon = false
                        active = false
                    }
                }
            }
        }

        profiler.finishStopwatch()
    }

    private fun findLanguageKeyboard(keyboardLocale: String): InputKeyboardContent? {
        // Exact string match on locale; returns the first match or null when that language is not
        // enabled, and null skips the adjustment blocks above.
        return languageKeyboards.firstOrNull { it.locale == keyboardLocale }
    }

    fun build() {
        // The minimum keyboard height is computed before any keyboard is built.
        KeyboardBuilder.computeMinimumKeyboardHeight(service)

        buildKeyboards()
    }
}
