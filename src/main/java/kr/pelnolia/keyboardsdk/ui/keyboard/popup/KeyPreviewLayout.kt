/*
 * A preview bubble view that inflates its layout into itself, sizes itself to key_preview_width by
 * key_preview_height, and shows one key's label over a background image. The label is set in the
 * key setter using the current isShifted value. So isShifted has to be set before key, and
 * changing isShifted later does not refresh the text. setKeyboardPopupTheme can then change the
 * background, the text color and the size.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.popup

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.theme.KeyPopupTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.Key

class KeyPreviewLayout : RelativeLayout {

    private val textView: TextView
    private val backgroundImageView: ImageView

    /**
     * Setting null clears the text.
     */
    var key: Key? = null
        set(value) {
            field = value
            textView.text = value?.getLabel(isShifted)
        }
    var isShifted = false

    constructor(context: Context?) : super(context) {
        inflate(context, R.layout.layout_key_preview_popup, this)
        val res = context?.resources
        val keyPreviewWidth = res?.getDimensionPixelSize(R.dimen.key_preview_width)
        val keyPreviewHeight = res?.getDimensionPixelSize(R.dimen.key_preview_height)
        // In all three constructors, a null context leaves res null, so these !! operators throw
        // before the view is usable.
        layoutParams = ViewGroup.LayoutParams(keyPreviewWidth!!, keyPreviewHeight!!)

        textView = findViewById(R.id.text_popup)
        backgroundImageView = findViewById(R.id.image_popup_bg)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_key_preview_popup, this)
        val res = context?.resources
        val keyPreviewWidth = res?.getDimensionPixelSize(R.dimen.key_preview_width)
        val keyPreviewHeight = res?.getDimensionPixelSize(R.dimen.key_preview_height)
        layoutParams = ViewGroup.LayoutParams(keyPreviewWidth!!, keyPreviewHeight!!)

        textView = findViewById(R.id.text_popup)
        backgroundImageView = findViewById(R.id.image_popup_bg)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_key_preview_popup, this)
        val res = context?.resources
        val keyPreviewWidth = res?.getDimensionPixelSize(R.dimen.key_preview_width)
        val keyPreviewHeight = res?.getDimensionPixelSize(R.dimen.key_preview_height)
        layoutParams = ViewGroup.LayoutParams(keyPreviewWidth!!, keyPreviewHeight!!)

        textView = findViewById(R.id.text_popup)
        backgroundImageView = findViewById(R.id.image_popup_bg)
    }

    fun setKeyboardPopupTheme(theme: KeyPopupTheme) {
        when {
            // An image takes precedence over a color. With neither set, the background is left
            // unchanged.
            null != theme.backgroundImage -> backgroundImageView.setImageDrawable(theme.backgroundImage)
            null != theme.backgroundColor -> backgroundImageView.setBackgroundColor(theme.backgroundColor!!)
        }

        textView.setTextColor(theme.color)

        // Width and height change only for positive theme values; otherwise the size from
        // construction stays. Reassigning layoutParams makes the new size take effect.
        val layoutParam = layoutParams
        if (theme.width > 0) {
            layoutParam.width = theme.width
        }
        if (theme.height > 0) {
            layoutParam.height = theme.height
        }
        layoutParams = layoutParam
    }
}
