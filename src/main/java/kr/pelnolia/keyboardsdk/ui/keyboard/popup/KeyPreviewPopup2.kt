/*
 * Shows key-press previews in one PopupWindow laid over the keyboard view, with one
 * KeyPreviewLayout per key being shown, so several presses can be previewed at once.
 * setPreviewVisible reuses a hidden layout, or creates one up to maxPreviewLayoutSize. It
 * positions the layout from the key's coordinates and shows the window on first use. Hiding the
 * last visible layout dismisses the window. close hides layouts but keeps them pooled, while clear
 * also discards them and the theme; the stored theme is applied to existing layouts in setTheme
 * and to each new layout.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.Key
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView

class KeyPreviewPopup2(
    private val context: Context,
    private val keyboardView: KeyboardBaseView
) {

    private val TAG = "KeyPreviewPopup2"

    private val _popupWindow = PopupWindow()
    private val _popupContentView: RelativeLayout =
        RelativeLayout(context).apply {
            isClickable = false
            isFocusableInTouchMode = false
        }

    private var _keyboardTheme: KeyboardTheme? = null

    private val _popupWidth: Int
    private val _popupHeight: Int
    private val _previewOffset: Int

    /**
     * Pool of preview layouts. A layout is reused while it is not VISIBLE, and only clear removes
     * layouts.
     */
    private val _previewLayouts: MutableList<KeyPreviewLayout> = mutableListOf()

    /**
     * Only limits creating new layouts; lowering it does not drop existing ones.
     */
    var maxPreviewLayoutSize = 5

    init {
        // The window is neither touchable nor focusable, so touches keep reaching the keyboard
        // beneath. Clipping is off so previews may extend past the screen edges.
        _popupWindow.apply {

            setTouchable(false)
            setFocusable(false)
            setOutsideTouchable(false)
            isClippingEnabled = false
            setTouchModal(false)

            isFocusable = false

            contentView = _popupContentView
        }

        _popupWidth = context.resources.getDimensionPixelSize(R.dimen.key_preview_width)
        _popupHeight = context.resources.getDimensionPixelSize(R.dimen.key_preview_height)
        _previewOffset = context.resources.getDimensionPixelSize(R.dimen.key_preview_offset)
    }

    private fun createNewLayout(): KeyPreviewLayout? {
        // Returns null at the cap, which makes setPreviewVisible return false.
        if (_previewLayouts.size >= maxPreviewLayoutSize) return null

        val newLayout = KeyPreviewLayout(context)
        _previewLayouts.add(newLayout)
        _popupContentView.addView(newLayout)

        // 테마 업데이트
        _keyboardTheme?.popup?.preview?.let {
            newLayout.setKeyboardPopupTheme(it)
        }

        return newLayout
    }

    private fun findInvisibleLayout(): KeyPreviewLayout? {
        // Any layout that is not VISIBLE, whether INVISIBLE or GONE, counts as free.
        return _previewLayouts.find { it.visibility != View.VISIBLE }
    }

    private fun isVisible(key: Key): Boolean {
        return _previewLayouts.find {
            it.visibility == View.VISIBLE && it.key == key
        } != null
    }

    private fun showPopupWindowOnKeyboard() {
        // 팝업창 전체 크기 재설정
        _popupWindow.apply {
            // The window spans the keyboard width and is 2 * _popupHeight taller than the
            // keyboard, which leaves extra room for the previews.
            width = keyboardView.width
            height = keyboardView.height + (2 * _popupHeight)
        }

        try {
            _popupWindow.showAtLocation(
                keyboardView,
                Gravity.CENTER,
                0,
                _previewOffset
            )
        } catch (e: WindowManager.BadTokenException) {
            // With an invalid window token the window stays hidden and the error is only logged;
            // setPreviewVisible still returns true.
            e.printStackTrace()
            debugLogger.log(e)
        }
    }

    fun clear() {
        // 프리뷰 닫기
        close()

        // 모든 뷰 삭제 및 팝업창 제거
        _popupContentView.removeAllViews()
        // After clear, layouts are created again on demand and stay unthemed until setTheme is
        // called.
        _previewLayouts.clear()
        _keyboardTheme = null
    }

    fun close() {
        // 모든 뷰 감춤
        _previewLayouts.forEach {
            // Hidden layouts stay in the pool for reuse.
            it.visibility = View.INVISIBLE
        }

        // 팝업창 닫기
        _popupWindow.dismiss()
    }

    // 입력된 키에 알맞는 팝업 표시
    fun setPreviewVisible(
        key: Key,
        visibility: Boolean
    ): Boolean {
        val message = "setPreviewVisible(${key.label}, $visibility, ${keyboardView.isShifted})"

        // Showing a key that already has a visible preview changes nothing and still returns true.
        var previewLayout: KeyPreviewLayout? = null

        // 이미 동일한 키의 팝업창이 표시중일 경우
        if (visibility && isVisible(key)) {
        } else if (visibility) {
            // 표시할 팝업창이 추가로 필요한 경우
            previewLayout = findInvisibleLayout()

            if (null == previewLayout) {
                previewLayout = createNewLayout()

                if (null == previewLayout) {
                    return false
                }
            }

            // Centers the preview horizontally on the key, shifted by the view's left padding. Key
            // mX 100, width 60 and _popupWidth 80 give 100 - 10 + paddingLeft.
            val offsetX = key.mX - ((_popupWidth - key.width) / 2) + keyboardView.paddingLeft
            // Adds _popupHeight, which is half the window's extra height, and subtracts half a key
            // height. mY 200, _popupHeight 120 and key height 60 give 290.
            val offsetY = key.mY + _popupHeight - (key.height / 2)

            previewLayout.x = offsetX.toFloat()
            previewLayout.y = offsetY.toFloat()

            // isShifted is set before key because the key setter reads it to pick the label.
            previewLayout.isShifted = keyboardView.isShifted
            previewLayout.key = key

            previewLayout.visibility = View.VISIBLE
            if (!_popupWindow.isShowing) {
                showPopupWindowOnKeyboard()
            }
        }

        if (!visibility) {
            // Hiding covers every layout holding this key, whether visible or not.
            _previewLayouts.filter { it.key == key }.let { popups ->
                popups.forEach {
                    it.visibility = View.INVISIBLE
                }
            }
        }

        // 팝업창 닫기
        if (!visibility) {
            // The window is dismissed only when no layout remains visible, so keys still held keep
            // their previews.
            if (_previewLayouts.none {
                    it.visibility == View.VISIBLE
                }) {
                _popupWindow.dismiss()
            }
        }

        return true
    }

    fun setTheme(theme: KeyboardTheme?) {
        _keyboardTheme = theme

        // 레이아웃이 이미 추가된 경우 테마 업데이트
        theme?.popup?.preview?.let { keyPopupTheme ->
            _previewLayouts.forEach {
                it.setKeyboardPopupTheme(keyPopupTheme)
            }
        }

        // reset
        if (null == theme) {
            // A null theme also discards all layouts, so layouts created later start unthemed.
            clear()
        }
    }
}
