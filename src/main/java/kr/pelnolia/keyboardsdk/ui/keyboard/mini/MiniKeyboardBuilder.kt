/*
 * Builds the popup keyboard for a key's popup characters. load runs the base template load, then
 * adds one key per popup character to mParams. Keys fill rows of at most MAX_COLUMN from the
 * bottom row upward, and mTotalWidth and mTotalHeight grow as they are placed. mirrorKeys can then
 * flip every key horizontally. build wraps the shared mParams in a MiniKeyboard, so it belongs
 * after load.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.mini

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.view.View
import kotlin.math.ceil
import kr.pelnolia.keyboardsdk.ui.keyboard.Key
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardParams
import kr.pelnolia.keyboardsdk.ui.keyboard.KeyboardRow
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBuilder

class MiniKeyboardBuilder : KeyboardBuilder {
    val context: Context

    constructor(context: Context, keyboardView: View) : super(
        context,
        keyboardView,
        KeyboardParams().setMiniKeyboard(true)
    ) {
        this.context = context
    }

    /**
     * Reflects each key across the keyboard width, so the new x is totalWidth - x - width. With
     * totalWidth 100, a key at x 0 of width 18 moves to 82, and the first key ends at the right
     * edge.
     */
    fun mirrorKeys(totalWidth: Int) {
        for (key in mParams.mKeys) {
            key.x *= -1
            key.x += totalWidth
            key.x -= key.width
        }
    }

    override fun build(): MiniKeyboard {
        return MiniKeyboard(mParams)
    }

    /**
     * The base parse runs first so that the zeroed left and right replace whatever it read.
     */
    override fun parseKeyboardAttributes(res: Resources, parser: XmlResourceParser) {
        super.parseKeyboardAttributes(res, parser)
        // mini 키보드 flag 의 경우 Right | Left 플래그를 사용할 수 없다.
        left = 0
        right = 0
    }

    fun load(layoutTemplateResId: Int, popupKey: Key, isMirror: Boolean): KeyboardBuilder {
        super.load(layoutTemplateResId)
        val characters: CharSequence = popupKey.popupCharacters
        // maxColumns is never above 5. With no popup characters it is 0, so 0f / 0 is NaN, toInt
        // turns that into 0 rows, and the loop adds no keys.
        val maxColumns = minOf(MAX_COLUMN, characters.length)
        var currentY = 0
        var x = 0
        var y = 0
        // With more than one row, the first row starts one default height down per extra row and
        // each later row steps up by a key height. With 7 characters: ceil(7 / 5) = 2, so the rows sit at
        // mDefaultHeight and mDefaultHeight minus the key height.
        val rows = ceil((characters.length.toFloat() / maxColumns).toDouble()).toInt()
        if (rows > 1)
            currentY += mParams.mDefaultHeight * (rows - 1)
        mParams.mTotalWidth = 0
        // Height starts at one row and each wrap adds one key height. Width is the widest row's x
        // after its last key, trailing gap included: five keys of width w and gap g give 5(w + g).
        mParams.mTotalHeight = mParams.mDefaultHeight
        var currentRow = KeyboardRow(mParams)
        var column = 0
        for (c in characters) {
            val nextKey = Key(currentRow)
                // A new row begins at every nonzero multiple of maxColumns. x returns to 0 and
                // currentY moves up by one key height.
                if (column != 0 && column % maxColumns == 0) {
                    x = 0
                    y = nextKey.height
                    currentY -= y
                    mParams.mTotalHeight += y
                }
                nextKey.mX = x
                nextKey.mY = currentY
                nextKey.label = c.toString()
                // code is the character's UTF-16 code unit value.
                nextKey.code = c.toInt()
                mParams.mKeys.add(nextKey)
                x += nextKey.width + nextKey.gap
                if (x > mParams.mTotalWidth) {
                    mParams.mTotalWidth = x
                }
            column++
        }
        // Mirroring uses the final total width, so it must run after every key is placed.
        if (isMirror) {
            mirrorKeys(mParams.mTotalWidth)
        }
        return this
    }

    /**
     * Returns this as MiniKeyboardBuilder so calls can be chained without a cast.
     */
    override fun load(layoutTemplateResId: Int): MiniKeyboardBuilder {
        super.load(layoutTemplateResId)
        return this
    }

    companion object {
        const val TAG = "MiniKeyboardBuilder"
        /**
         * Caps the number of keys per row.
         */
        const val MAX_COLUMN = 5
    }
}
