/*
 * Shows the skin-tone variants of one emoji as a grid of fixed-size keys in a popup window and
 * reports which one is chosen. The nested factory splits the base emoji into code points and
 * inserts each skin tone after the first one. It keeps only the variants EmojiManager can show,
 * builds the window with five columns and calls init, which sizes the window and grid and sets the
 * background. showAtKeyLocation places the popup above the key and resets the tracking state.
 * findNearByKey then maps a screen point to the closest cell and redraws the highlighted cells,
 * and a selection arrives through onText.
 */
package kr.pelnolia.keyboardsdk.feature.emoji.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.feature.emoji.Emoji
import kr.pelnolia.keyboardsdk.feature.emoji.EmojiManager
import kr.pelnolia.keyboardsdk.feature.emoji.adapter.EmojiViewPagerAdapter
import kr.pelnolia.keyboardsdk.theme.KeyPopupTheme
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.adapters.BaseAdapter
import kr.pelnolia.keyboardsdk.ui.adapters.BaseViewHolder
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * Built only through EmojiPopupWindowFactory because the constructor is private. The window
 * creates and binds its own grid cells, and it is the action listener of every cell view, so taps
 * on cells come back to onText here.
 */
class EmojiPopupWindow private constructor(
    val context: Context,
    var keyWidth: Int,
    var keyHeight: Int,
    val emojies: List<String>,
    var numColumns: Int = 0
) :
    PopupWindow(context), BaseAdapter.ViewHolderCreator,BaseAdapter.Binder<String>, KeyboardBaseView.KeyboardActionListener {
    var theme: KeyPopupTheme? = null
    /**
     * Requires a non-empty emojies list and a non-zero numColumns, since it reads emojies[0] and
     * divides by numColumns. Each cell's center comes from the content view's screen origin and
     * the fixed key size. For example, with 5 columns and 100px keys, index 7 is row 1, col 2,
     * with its center at screenX+250, screenY+150. Because the comparison is a strict less-than, a
     * tie goes to the lower index.
     */
    fun findNearByKey(x: Float, y: Float): String {
        val previousIndex = nearByMiniKeyIndex
        nearByMiniKeyIndex = 0
        nearByToolBoxKey = emojies[0]
        contentView.getLocationOnScreen(locationInScreen)
        val screenX = locationInScreen[0]
        val screenY = locationInScreen[1]
        var minDistanceSqr = Float.MAX_VALUE
        var i = 0
        for (text in emojies) {
            val row = i / numColumns
            val col = i % numColumns
            val currentLeft = screenX + keyWidth * col
            val currentTop = screenY + keyHeight * row
            val centerX = currentLeft + keyWidth / 2
            val centerY = currentTop + keyHeight / 2
            val deltaX = centerX - x
            val deltaY = centerY - y
            val distanceSqr = deltaX * deltaX + deltaY * deltaY
            if (distanceSqr < minDistanceSqr) {
                minDistanceSqr = distanceSqr
                nearByMiniKeyIndex = i
                nearByToolBoxKey = text
            }
            i++
        }
        // The touch counts as out of range when even the nearest center is at least 30 mm away;
        // both sides are squared distances.
        outOfRange = minDistanceSqr >= maxDistanceSqr
        // Only the old and new cells are rebound, so only their keyPressed state changes. After
        // showAtKeyLocation the previous index is -1, so only the new cell is refreshed.
        if (previousIndex != nearByMiniKeyIndex) {
            if (previousIndex >= 0) {
                emojiKeyAdapter.notifyItemChanged(previousIndex)
            }
            emojiKeyAdapter.notifyItemChanged(nearByMiniKeyIndex)
        }
        return nearByToolBoxKey!!
    }

    /**
     * Must run after construction, as the factory does, because it sets the real window size, grid
     * columns and listeners.
     */
    fun init(theme: KeyboardTheme, keyboardActionListener: KeyboardBaseView.KeyboardActionListener, onEmojiSelectionListener: EmojiViewPagerAdapter.OnEmojiSelectionListener) {
        this.theme = theme.popup?.minikeyboard

        this.keyboardActionListener = keyboardActionListener
        this.onEmojiSelectionListener = onEmojiSelectionListener




        // The column count is capped at MAX_COLUMN and rows round up. For example, 6 variants in 5
        // columns give 2 rows, so the window is 5 keys wide and 2 keys tall.
        val columnSize = min(MAX_COLUMN, numColumns)
        val rowSize =
            ceil(emojies.size.toFloat() / columnSize).toInt() // Ensure rows calculation handles remainder

        this.width = keyWidth * columnSize
        this.height = rowSize * keyHeight
        // Replaces the layout manager set in the init block with one that uses the capped column
        // count.
        emojiRecyclerView.layoutManager = GridLayoutManager(context, columnSize)
        emojiRecyclerView.layoutParams =  ViewGroup.LayoutParams(
            this.width,
            this.height)


        emojiRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)


        // Live themes use a fixed dialog drawable. Otherwise the theme's drawable is mutated
        // first, so its state is not shared with other users of the same drawable.
        if(theme.isLiveTheme){
            this.setBackgroundDrawable(context.resources.getDrawable(R.drawable.background_dialog, null))
        }
        else{
            this.setBackgroundDrawable(theme.popup?.minikeyboard?.backgroundImage?.mutate())
        }

    }

    var moveTouch = false

    /**
     * The adapter receives this window as its view holder creator here, and the binder is attached
     * in the init block.
     */
    private val emojiKeyAdapter: BaseAdapter<String> = BaseAdapter<String>(context, this)

    /**
     * Each cell has the same fixed keyWidth by keyHeight size that findNearByKey assumes for its
     * grid math.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val keyView = EmojiPopupKeyView(parent.context).apply {
            this.layoutParams = ViewGroup.LayoutParams(keyWidth, keyHeight)
        }
        return BaseViewHolder(keyView)    }

    /**
     * Swipe, press, release, cancel and key callbacks are deliberate no-ops; the popup only reacts
     * to onText from its cells.
     */
    override fun swipeRight() {

    }

    override fun swipeLeft() {

    }

    override fun swipeDown() {

    }

    override fun swipeUp() {

    }

    override fun onPress(primaryCode: Int) {

    }

    override fun onRelease(primaryCode: Int) {

    }



    override fun onToolBoxKey(keyView: ToolBoxKey, index: Int) {


    }

    override fun onCancel() {

    }

    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null
    var lastNearByToolBoxKey: String? = null
    var nearByToolBoxKey: String? = null
    /**
     * Written by findNearByKey for callers that track the finger.
     */
    var outOfRange = false

    var longPressKeyCenterX = 0
    var longPressKeyCenterY = 0
    /**
     * Squared half-diagonal of the parent view, which is compared without a square root. For
     * example, a 200x100 parent gives 100*100 + 50*50 = 12500.
     */
    var longPressKeyMovingRadius = 0

    var parentPaddingLeft = 0
    var parentPaddingTop = 0
    /**
     * True from construction until the first show, and again after every dismiss.
     */
    var isDismissed = false

    private val emojiRecyclerView: RecyclerView
    /**
     * False when no skin-tone variant passed the factory's filters; findNearByKey must not be
     * called in that case.
     */
    fun isAvailable(): Boolean {
        return emojies.isNotEmpty()
    }

    override fun onFirstDownKey(primaryCode: Int) {

    }

    override fun onKey(primaryCode: Int, x: Int, y: Int) {

    }

    /**
     * Forwards the text to the keyboard listener, then wraps it as an Emoji for the selection
     * listener. The popup closes unless dismissOnSelection was turned off.
     */
    override fun onText(text: CharSequence?) {
        keyboardActionListener?.onText(text)
        onEmojiSelectionListener?.onEmojiSelected(Emoji(text.toString()))
        if (dismissOnSelection) {
            dismiss()
        }
    }

    override fun onScroll(firstEvent: MotionEvent?, secondEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }


    override fun dismiss() {
        // The flag is set before the platform dismiss runs.
        isDismissed = true
        super.dismiss()
    }

    var parentX = 0
    var parentY = 0
    /**
     * -1 means no cell is highlighted.
     */
    var nearByMiniKeyIndex: Int
    var lastNearByMiniKeyIndex: Int
    var onEmojiSelectionListener: EmojiViewPagerAdapter.OnEmojiSelectionListener? = null
    var dismissOnSelection: Boolean = true

    /**
     * Alignments below 3 put the popup's left edge at the key x plus the left padding. Alignment 3
     * shifts it left by one and a half parent widths. Any larger value lines its right edge up
     * with the parent's right edge plus the right padding.
     */
    fun showAtKeyLocation(parent: View, keyX: Int, keyY: Int, alignment: Int) {
        parent.getLocationOnScreen(locationInScreen)



        parentX = locationInScreen[0]
        parentY = locationInScreen[1]

        val popupX: Int
        if(alignment<3){
            popupX = keyX + parent.getPaddingLeft()
        }
        else if(alignment==3){
            popupX = keyX + parent.getPaddingLeft() - parent.width/2 - parent.width
        }
        else {
            popupX = (parent.x + parent.width - this.width + parent.paddingRight).toInt()
        }
        // The bottom edge lands on the key's y. For example, keyY 400, a height of 200 and a top
        // padding of 10 give popupY 210.
        val popupY = keyY - this.height + parent.getPaddingTop() // Position above the key

        // Show the popup at the calculated location
        showAtLocation(parent, Gravity.NO_GRAVITY, popupX, popupY)

        // Reset after showing so the next findNearByKey starts fresh and does not refresh a cell
        // from an earlier session.
        nearByMiniKeyIndex = -1
        nearByToolBoxKey = null
        lastNearByToolBoxKey = null
        moveTouch = false
        longPressKeyCenterX = (parent.x + parent.width / 2).roundToInt()
        longPressKeyCenterY = (parent.y + parent.height / 2).roundToInt()
        longPressKeyMovingRadius = (parent.width / 2) * (parent.width / 2) + (parent.height / 2) * (parent.height / 2)
        parentPaddingLeft = parent.getPaddingLeft() // Store parent padding
        parentPaddingTop = parent.getPaddingTop()
        isDismissed = false
    }

    var locationInScreen: IntArray
    var maxDistanceSqr: Float

    override fun onBind(holder: RecyclerView.ViewHolder?, position: Int, item: String) {
        if (holder != null) {
            val miniKeyView = holder.itemView as EmojiPopupKeyView
            miniKeyView.emojiKey = item
            miniKeyView.theme = theme
            miniKeyView.tag = item // Tag the view with its emoji
            miniKeyView.keyboardActionListener = this // Key presses within the popup come back here
            // A cell is drawn pressed only when it is the current nearest cell, which is why
            // findNearByKey notifies the changed positions.
            miniKeyView.keyPressed = position == nearByMiniKeyIndex
            miniKeyView.nearByMiniKeyIndex = position // Store its own index in the adapter
        }
    }


    /**
     * Fills the adapter with the variants once; the list never changes afterwards.
     */
    init {
        emojiKeyAdapter.binder = this
        emojiRecyclerView = RecyclerView(context, null)
        emojiRecyclerView.setAdapter(emojiKeyAdapter)
        emojiRecyclerView.setLayoutManager(GridLayoutManager(emojiRecyclerView.context, numColumns))
        setContentView(emojiRecyclerView)



        isOutsideTouchable = true
        isTouchable = true
        // Returning false lets every touch go through the normal popup handling.
        setTouchInterceptor { _, _ -> false }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        emojiKeyAdapter.items.clear() // Ensure adapter is clean
        emojiKeyAdapter.items.addAll(emojies) // Add emoji codes
        emojiKeyAdapter.notifyDataSetChanged() // Inform adapter of data change

        locationInScreen = IntArray(2)
        // The out-of-range limit is 30 mm converted to pixels, then squared to match
        // findNearByKey's squared distances.
        maxDistanceSqr = (CalculateUtils.mm2px(30.0f) * CalculateUtils.mm2px(30.0f))
        nearByMiniKeyIndex = -1
        lastNearByMiniKeyIndex = -1
        isDismissed = true

    }



    companion object {
        const val TAG: String = "EmojiPopupWindow"
        const val MAX_COLUMN: Int = 5
    }

    class EmojiPopupWindowFactory{
        /**
         * If no variant survives the filters, the window is still returned with an empty list, and
         * isAvailable reports false.
         */
        fun createPopupWindow(context: Context, emoji: String, keyboardTheme: KeyboardTheme, keyboardActionListener: KeyboardBaseView.KeyboardActionListener, onEmojiSelectionListener: EmojiViewPagerAdapter.OnEmojiSelectionListener): EmojiPopupWindow {
            // Splits the string into code points, keeping each valid surrogate pair as one entry.
            // A lone high surrogate, or any other single char, becomes its own entry.
            fun getUnicodeCharacters(codes: String): List<String> {
                val characters: MutableList<String> = ArrayList()
                val charArray = codes.toCharArray()
                var i = 0
                while (i < charArray.size) {
                    if (Character.isHighSurrogate(charArray[i])) {
                        // If the current character is a High Surrogate, check for a Low Surrogate
                        if (i + 1 < charArray.size && Character.isLowSurrogate(charArray[i + 1])) {
                            // A pair of surrogates found, combine them to form a single Unicode character
                            characters.add(String(charArray, i, 2))
                            i += 2 // Skip over both surrogates
                        } else {
                            // Orphan High Surrogate, add it as a single character
                            characters.add(String(charArray, i, 1))
                            i++
                        }
                    } else {
                        // Regular character, add it to the list
                        characters.add(String(charArray, i, 1))
                        i++
                    }
                }
                return characters
            }

            val tempList: MutableList<String> = ArrayList()
            val skinTones: Array<EmojiManager.SkinTone> = EmojiManager.SkinTone.values()
            for (tone in skinTones) {
                val emojiWithSkinTone = buildEmojiWithSkinTone(getUnicodeCharacters(emoji), tone.codePoint)
                tempList.add(
                    emojiWithSkinTone
                )
            }

            val emojiList = ArrayList<String>()
            for (tempEmoji in tempList) {
                // Empty strings come from code-point counts that buildEmojiWithSkinTone does not
                // handle.
                if (tempEmoji.isNotEmpty() && EmojiManager.canShowSkinTone(tempEmoji)) {
                    emojiList.add(tempEmoji)
                }
            }
            // Keys are 50dp square converted to pixels, and the grid is given 5 columns.
            val emojiPopupWindow = EmojiPopupWindow(
                context,
                CalculateUtils.convertDpToPixels(KEY_WIDTH, context),
                CalculateUtils.convertDpToPixels(KET_HEIGHT, context),
                emojiList,
                5
            )
            emojiPopupWindow.init(keyboardTheme, keyboardActionListener, onEmojiSelectionListener)
            return emojiPopupWindow
        }



        /**
         * The tone goes right after the first code point. For example, three entries a, b, c
         * become a + tone + b + c. With five entries, the entry at index 1 is left out. Any count
         * other than 1, 3, 4 or 5 returns an empty string, which the caller filters out.
         */
        private fun buildEmojiWithSkinTone(unicodeEmojis: List<String>, skinTone: String?): String {
            return when (unicodeEmojis.size) {
                1 -> unicodeEmojis[0] + skinTone
                3 -> unicodeEmojis[0] + skinTone + unicodeEmojis[1] + unicodeEmojis[2]
                4 -> unicodeEmojis[0] + skinTone + unicodeEmojis[1] + unicodeEmojis[2] + unicodeEmojis[3]
                5 -> unicodeEmojis[0] + skinTone + unicodeEmojis[2] + unicodeEmojis[3] + unicodeEmojis[4]
                else -> ""
            }
        }

        companion object{
            const val KEY_WIDTH: Float = 50f
            const val KET_HEIGHT: Float = 50f
        }
    }
}
