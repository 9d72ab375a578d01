/*
 * Applies theme choices and sizing to an input keyboard's keys. The companion function sets the
 * view's text sizes and typeface from a scale and a pad flag. It then gives a handful of special
 * key codes explicit icon sizes. dress assigns one theme to every keyboard of the content: the pad
 * variant when the layout is a pad type and one exists. dressActionKey restyles the code-10 key
 * for the editor's action and uses the service only as a context for loading fallback drawables.
 */
package kr.pelnolia.keyboardsdk.func.keyboard

import android.graphics.Typeface
import android.inputmethodservice.Keyboard
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.layout.InputKeyboardContent
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * The service is held so instance methods can load drawables; the companion function takes it as a
 * parameter instead.
 */
class KeyboardThemeDresser(private val service: PlayKeyboardService) {
    companion object {
        fun setKeySizesAndStyle(
            service: PlayKeyboardService,
            keyboardView: KeyboardBaseView,
            keyboard: KeyboardBase,
            isPadType: Boolean,
            scale: Float,
            isBold: Boolean
        ) {
            var textSize = 16f * scale
            var labelTextSize = textSize
            var textSizeSpecial = 22f * scale
            // On pads the label takes the phone's special size (22dp scaled) and the special size
            // grows to 27dp scaled.
            if (isPadType) {
                labelTextSize = textSizeSpecial
                textSizeSpecial = 27f * scale
            }
            // Floats are truncated by toInt before conversion, so scale 1.1 turns 24.2dp into
            // 24dp. With scale 1.0 a phone gets key text 22dp and label 16dp, while a pad gets
            // 27dp and 22dp.
            keyboardView.keyTextSize =
                CalculateUtils.dpToPx(textSizeSpecial.toInt())
            keyboardView.labelTextSize =
                CalculateUtils.dpToPx(labelTextSize.toInt())
            val typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            keyboardView.keyTextStyle = typeface

            //아이콘 키들
            for (key in keyboard.keys) {
                val hasFixedIconSize =
                    key.icon != null && key.theme?.icon?.hasFixedSize == true
                // 아이콘 크기를 지정하는 키가 아니면 고정 크기로 취급
                var isKeySizeFixed = true

                // Each special branch sets both dimensions, and other keys skip the sizing below,
                // so no value carries over from one key to the next. For example, delete on a
                // phone gets a 21x13.5dp icon.
                if (key.code == Keyboard.KEYCODE_DELETE) {
                    if (!isPadType) {
                        textSize = 21f
                        labelTextSize = 13.5f
                    } else {
                        textSize = 29.5f
                        labelTextSize = 18f
                    }
                    isKeySizeFixed = hasFixedIconSize
                } else if (key.code == -10) {
                    if (!isPadType) {
                        textSize = 14f
                        labelTextSize = 14f
                    } else {
                        textSize = 18f
                        labelTextSize = 18f
                    }
                    isKeySizeFixed = hasFixedIconSize
                } else if (key.code == -1) {
                    textSize = 13f
                    labelTextSize = 16f
                    isKeySizeFixed = hasFixedIconSize
                } else if (key.code == -3) {
                    if (!isPadType) {
                        textSize = 22f
                        labelTextSize = 10f
                    } else {
                        textSize = 25f
                        labelTextSize = 12f
                    }
                    isKeySizeFixed = hasFixedIconSize
                } else if (key.code == 10) {
                    //엔터 아이콘
                    if (!isPadType) {
                        textSize = 19f
                        labelTextSize = 12.5f
                    } else {
                        textSize = 26f
                        labelTextSize = 17f
                    }
                    isKeySizeFixed = hasFixedIconSize
                }
                // fixedIconDisplaySize ends up true only for the listed codes whose themed icon
                // does not declare a fixed size. Every other key, including a special key whose
                // theme fixes its icon size, keeps its own icon size and skips the rest of the
                // loop.
                key.fixedIconDisplaySize = !isKeySizeFixed
                if (!key.fixedIconDisplaySize) {
                    continue
                }

                // Width comes from textSize and height from labelTextSize, converted with the
                // service as context.
                key.iconDisplayWidth = CalculateUtils.convertDpToPixels(textSize, service)
                key.iconDisplayHeight = CalculateUtils.convertDpToPixels(labelTextSize, service)

                // The theme icon is resized to match only when the key has a theme with an icon.
                // Otherwise only the key's display fields change.
                val keyBaseTheme = key.theme ?: continue
                val keyIcon = keyBaseTheme.icon ?: continue
                keyIcon.width = key.iconDisplayWidth
                keyIcon.height = key.iconDisplayHeight
            }
        }
    }

    /**
     * Keyboards fall back to the base theme when the layout is not a pad type or the theme has no
     * padTheme.
     */
    fun dress(theme: KeyboardTheme, content: InputKeyboardContent) {
        var keyboardTheme = theme
        val padTypeTheme = theme.padTheme
        if (content.layout.isPadType && padTypeTheme != null) {
            keyboardTheme = padTypeTheme
        }

        for (mainKeyboard in content.allKeyboard) {
            mainKeyboard.theme = keyboardTheme
        }

    }

    //밑은 상황에 따라 다른 아이콘 설정
    fun dressActionKey(
        content: InputKeyboardContent,
        theme: KeyboardTheme,
        inputType: Int,
        longPressLeft: Boolean
    ) {
        // Only the current keyboard is searched. Nothing changes when it has no key with code 10.
        val enterKey = content.keyboard.findKeyByCode(10) ?: return
        val themeKeys = theme.key
        // This is set unconditionally. When a custom icon declares a fixed size, the branches
        // leave iconDisplayWidth and iconDisplayHeight at their earlier values.
        enterKey.fixedIconDisplaySize = true
        // Pad sizing here follows the layout set's type, not the content.layout.isPadType check
        // that dress uses.
        val isPadType = content.layoutSet.type.isCheonjiinOrNarageulOrSky
        // GO, SEND and NEXT share the "go" custom theme and SEARCH uses "search". Every other
        // value, including IME_ACTION_DONE, uses "enter".
        when (inputType) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT -> {
                val custom = themeKeys?.custom?.get("go")
                custom?.let {
                    enterKey.setTheme(it)
                }

                // The empty run block returns Unit, so the default go drawable is loaded only when
                // there is no custom theme or it has no normal icon.
                custom?.icon?.normal?.run {

                } ?: run {
                    enterKey.icon = ContextCompat.getDrawable(service, R.drawable.ic_key_action_go)
                }

                // Sizes are pixels converted from dp: 26x17 on pads and 19x12.5 on phones.
                if (custom?.icon?.hasFixedSize != true) {
                    if (isPadType) {
                        enterKey.iconDisplayWidth =
                            CalculateUtils.dp2px(26.0f).toInt()
                        enterKey.iconDisplayHeight =
                            CalculateUtils.dp2px(17.0f).toInt()
                    } else {
                        enterKey.iconDisplayWidth =
                            CalculateUtils.dp2px(19.0f).toInt()
                        enterKey.iconDisplayHeight =
                            CalculateUtils.dp2px(12.5f).toInt()
                    }
                }
            }
            EditorInfo.IME_ACTION_SEARCH -> {
                var custom = themeKeys?.custom?.get("search")
                custom?.let {
                    enterKey.setTheme(it)
                }

                custom?.icon?.normal
                    ?: run {
                        enterKey.icon = ContextCompat.getDrawable(service, R.drawable.ic_key_action_search)
                    }

                // The search icon is square: 26x26dp on pads and 19x19dp on phones.
                if (custom?.icon?.hasFixedSize != true) {
                    if (isPadType) {
                        enterKey.iconDisplayWidth =
                            CalculateUtils.dp2px(26.0f).toInt()
                        enterKey.iconDisplayHeight =
                            CalculateUtils.dp2px(26.0f).toInt()
                    } else {
                        enterKey.iconDisplayWidth =
                            CalculateUtils.dp2px(19.0f).toInt()
                        enterKey.iconDisplayHeight =
                            CalculateUtils.dp2px(19.0f).toInt()
                    }
                }
            }
            else -> {
                var custom = themeKeys?.custom?.get("enter")
                custom?.let {
                    enterKey.setTheme(it)
                }

                custom?.icon?.normal
                    ?: run {
                        enterKey.icon = ContextCompat.getDrawable(service, R.drawable.ic_key_alluse_enter)
                    }
                // The phone enter icon is 19x11.5dp, half a dp shorter than the go icon.
                if (custom?.icon?.hasFixedSize != true) {
                    if (isPadType) {
                        enterKey.iconDisplayWidth =
                            CalculateUtils.dp2px(26.0f).toInt()
                        enterKey.iconDisplayHeight =
                            CalculateUtils.dp2px(17.0f).toInt()
                    } else {
                        enterKey.iconDisplayWidth =
                            CalculateUtils.dp2px(19.0f).toInt()
                        enterKey.iconDisplayHeight =
                            CalculateUtils.dp2px(11.5f).toInt()
                    }
                }
            }
        }

        // With longPressLeft false, this block re-applies the enter drawable and sizes over
        // whatever the when branch set, so a SEARCH field then shows the enter icon. The theme is
        // replaced only if an "enter" custom exists. The action-specific look survives only when
        // longPressLeft is true.
        if (longPressLeft.not()) {
            var custom = themeKeys?.custom?.get("enter")
            custom?.let {
                enterKey.setTheme(it)
            }

            custom?.icon?.normal
                ?: run {
                    enterKey.icon = ContextCompat.getDrawable(service, R.drawable.ic_key_alluse_enter)
                }
            if (custom?.icon?.hasFixedSize != true) {
                if (isPadType) {
                    enterKey.iconDisplayWidth =
                        CalculateUtils.dp2px(26.0f).toInt()
                    enterKey.iconDisplayHeight =
                        CalculateUtils.dp2px(17.0f).toInt()
                } else {

                    enterKey.iconDisplayWidth =
                        CalculateUtils.dp2px(19.0f).toInt()
                    enterKey.iconDisplayHeight =
                        CalculateUtils.dp2px(11.5f).toInt()
                }
            }
        }
    }
}
