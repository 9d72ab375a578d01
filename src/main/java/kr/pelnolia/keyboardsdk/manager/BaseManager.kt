/*
 * Base type for keyboard service managers: each holds the PlayKeyboardService and gets no-op
 * lifecycle, layout, configuration and theme hooks that subclasses override selectively, as
 * AiLiveThemeManager does with onDestroy, onFinishInputView and onKeyboardConfigurationChanged.
 */
package kr.pelnolia.keyboardsdk.manager

import android.view.View
import android.view.inputmethod.EditorInfo
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

open class BaseManager(val service: PlayKeyboardService) {
    /**
     * Defaults to true, and subclasses may switch it, as AiLiveThemeManager does from settings
     * before checking it ahead of predictions.
     */
    open var isEnabled: Boolean = true

    open fun onInitialize(){}

    open fun onDestroy() {}

    open fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {}

    open fun onFinishInputView() {}

    open fun onStartInput(attribute: EditorInfo, restarting: Boolean){}

    open fun onFinishInput(){}

    open fun onInputViewCreated(
        keyboardManager: KeyboardManager,
        view: View
    ){}

    open fun onKeyboardLayoutChanged(
        manager: KeyboardManager,
        mode: KeyboardMode,
        content: KeyboardContent,
        layout: KeyboardLayout?
    ) {}

    /**
     * Gets the current SettingPreference, where AiLiveThemeManager loads or drops its classifier.
     */
    open fun onKeyboardConfigurationChanged(pref: SettingPreference) {}

    open fun onKeyboardThemeChanged(theme: KeyboardTheme){}

    open fun onKeyboardLiveThemeChanged(liveTheme: LiveTheme){}
}
