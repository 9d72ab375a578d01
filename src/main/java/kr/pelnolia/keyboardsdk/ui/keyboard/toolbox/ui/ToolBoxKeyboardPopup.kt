/*
 * Shows a grid popup of tool-box keys for a long-pressed key, follows the finger while it stays
 * down, and turns the release into one input event. A caller gets the popup from Deferred.get,
 * calls init to size and theme it, then calls showAtKeyLocation to place it and reset the tracking
 * fields, and then forwards the parent's touches to onTouchEvent. MOVE events pick the nearest
 * cell with findNearByKey and redraw the highlight through the adapter. UP events send the chosen
 * key to keyboardActionListener and dismiss the popup. The popup is also the listener of every
 * cell view, so cell callbacks pass through the same forwarding methods.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui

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
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.theme.KeyPopupTheme
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.adapters.BaseAdapter
import kr.pelnolia.keyboardsdk.ui.adapters.BaseViewHolder
import kr.pelnolia.keyboardsdk.ui.keyboard.Key
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * Serves as its own adapter view holder creator, binder and key listener, so the grid, the
 * highlight state and event forwarding all share the fields below.
 */
class ToolBoxKeyboardPopup(
    val context: Context,
    var keyWidth: Int,
    var keyHeight: Int,
    val keyCode: Int,
    var numColumns: Int = MAX_COLUMN
) : PopupWindow(context), BaseAdapter.ViewHolderCreator, BaseAdapter.Binder<ToolBoxKey>,
    KeyboardBaseView.KeyboardActionListener {

    companion object {
        /**
         * findNearByKey and init cap numColumns at this value, but the first GridLayoutManager
         * below uses the raw numColumns until init replaces it.
         */
        const val MAX_COLUMN = 5 // 최대 열의 수
        const val TAG = "ToolBoxKeyboardPopup"
    }

    /**
     * 롱프레스한 키에 대해 이동한 터치 이벤트인지 여부
     */
    var moveTouch: Boolean = false

    /**
     * 팝업이 닫혔는지 여부
     */
    var isDismissed = false

    /**
     * 입력 이벤트를 전달받을 리스너
     */
    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null

    /**
     * 셀 중심으로부터 허용되는 최대 거리의 제곱 (조건비교를 위해)
     */
    var maxDistanceSqr = 0f

    /**
     * 접근한 아이템의 위치 값
     */
    var nearByMiniKeyIndex = -1

    /**
     * 마지막에 접근한 아이템의 위치 값
     */
    var lastNearByMiniKeyIndex = -1

    /**
     * 마지막에 접근한 ToolBoxKey
     */
    var lastNearByToolBoxKey: ToolBoxKey? = null

    /**
     * 접근한 ToolBoxKey
     */
    var nearByToolBoxKey: ToolBoxKey? = null

    /**
     * 위치 정보 // 화면의 좌측 상단부터 셀의 위치 기반 접근까지 계산하기 위함
     */
    var locationInScreen: IntArray = intArrayOf(0, 0)

    /**
     * view(키보드)의 좌측 상단 기준 x 좌표 위치
     */
    var parentX: Int = 0
    /**
     * view(키보드)의 좌측 상단 기준 y 좌표 위치
     */
    var parentY: Int = 0


    /**
     * view(키보드) X padding 값
     */
    var parentPaddingLeft: Int = 0

    /**
     * view(키보드) Y padding 값
     */
    var parentPaddingTop: Int = 0

    /**
     * 롱프레스 키의 가로 중심 위치
     */
    var longPressKeyCenterX: Int = 0

    /**
     * 롱프레스 키의 세로 중심 위치
     */
    var longPressKeyCenterY: Int = 0

    /**
     * 터치 이동 반경의 제곱 (키의 가로, 세로 절반으로 계산)
     */
    var longPressKeyMovingRadius: Int = 0

    /**
     * 터치 위치가 최대 거리를 벗어났는지 여부
     */
    var outOfRange = false

    /**
     * 미니키셋에서 사용하는 테마 정보
     */
    var theme: KeyPopupTheme? = null

    /**
     * Rebinds every cell so that each ToolBoxKeyView gets the new shift state through onBind.
     */
    var isShifted = false
        set(value) {
            field = value
            toolBoxKeyAdapter.notifyDataSetChanged()
        }

    private val toolBoxKeyAdapter =
        BaseAdapter<ToolBoxKey>(context, this).also {
            it.binder = this
        }

    /**
     * When true, onKey and onToolBoxKey dismiss the popup after forwarding the event.
     */
    var dismissOnSelection = true // Allow programmatically to auto dismiss on selection (default enable)

    /**
     * Fixed at construction. findNearByKey reads element 0 before its loop, so an empty list
     * throws there.
     */
    val toolBoxKeys: List<ToolBoxKey> = ToolBoxKey.fromKeyCode(keyCode, context)

    val miniKeyListView =
        RecyclerView(context, null).also {
            it.adapter = toolBoxKeyAdapter
            it.layoutManager = GridLayoutManager(it.context, numColumns) // Columns
        }

    init {
        contentView = miniKeyListView

        isOutsideTouchable = true

        isTouchable = true
        // The interceptor returns false, so it consumes no touch and normal dispatch goes on.
        setTouchInterceptor(
            View.OnTouchListener { view: View?, motionEvent: MotionEvent? ->
                false
            })

        // Stays transparent until init sets the theme background.
        setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        toolBoxKeyAdapter.items.clear()
        toolBoxKeyAdapter.items.addAll(toolBoxKeys)
        toolBoxKeyAdapter.notifyDataSetChanged()

        with(CalculateUtils) {
            // Kept as a square so it can be compared with squared distances without a square root.
            // For example, if mm2px(30f) were 200, the limit is 40000, and a finger 150 px from
            // the nearest center (22500) counts as in range.
            maxDistanceSqr = mm2px(30f) * mm2px(30f)
        }
        nearByMiniKeyIndex = -1
        lastNearByMiniKeyIndex = -1
    }

    // 라벨 없는 -24 키는 입력으로 처리하지 않는다
    private fun ToolBoxKey?.isValidKeyEvent(): Boolean {
        // Returns false only for a non-null key with code -24 and a null or blank label. A null
        // receiver counts as valid.
        return !(this != null && this.code == -24 && this.label.isNullOrBlank())
    }

    /**
     * Scans every key, builds each cell's center from the content view's screen position and its
     * grid slot, and keeps the smallest squared distance. Because the test is a strict "<", a tie
     * keeps the earlier index. Example: 5 columns, 100x80 cells, index 7 gives row 1, column 2,
     * center (left+250, top+120). x and y must be screen coordinates.
     */
    fun findNearByKey(x: Float, y: Float): ToolBoxKey {
        var index = 0
        nearByMiniKeyIndex = index

        nearByToolBoxKey = toolBoxKeys[index]

        var minDistanceSqr = Float.MAX_VALUE

        contentView.getLocationOnScreen(locationInScreen)
        val toolkitKeyLeft = locationInScreen[0]
        val toolkitKeyTop = locationInScreen[1]

        for (key in toolBoxKeys) {
            val cellRow = index / min(MAX_COLUMN, numColumns)
            val cellColumn = index % min(MAX_COLUMN, numColumns)

            val cellLeft = toolkitKeyLeft + (cellColumn * keyWidth)
            val cellTop = toolkitKeyTop + (cellRow * keyHeight)
            val cellCenterX = cellLeft + (keyWidth / 2)
            val cellCenterY = cellTop + (keyHeight / 2)

            val distanceSqr = (cellCenterX - x) * (cellCenterX - x) + (cellCenterY - y) * (cellCenterY - y)

            if (distanceSqr < minDistanceSqr) {
                nearByMiniKeyIndex = index
                nearByToolBoxKey = key
                minDistanceSqr = distanceSqr
            }

            index++
        }

        // Updates outOfRange, which onTouchEvent uses to clear the highlight or to dismiss the
        // popup without input.
        outOfRange = minDistanceSqr >= maxDistanceSqr

        return nearByToolBoxKey!!
    }

    /**
     * Must run before showAtKeyLocation, because width and height are only set here. Example: 7
     * keys with at most 5 columns gives ceil(7/5) = 2 rows, so the size is 5*keyWidth by
     * 2*keyHeight.
     */
    fun init(theme: KeyboardTheme, keyboardActionListener: KeyboardBaseView.KeyboardActionListener) {
        this.theme = theme.popup?.minikeyboard
        this.keyboardActionListener = keyboardActionListener
        val numColumns = min(
            MAX_COLUMN,
            this.numColumns
        )

        val numRow = ceil(toolBoxKeyAdapter.items.size.toFloat() / numColumns.toFloat()).toInt()
        this.width = numColumns * this.keyWidth
        this.height = numRow * this.keyHeight

        // Replaces the constructor's layout manager with the capped column count so that the
        // layout matches findNearByKey's grid math.
        miniKeyListView.layoutManager = GridLayoutManager(context, numColumns)
        miniKeyListView.layoutParams = ViewGroup.LayoutParams(this.width, this.height)

        miniKeyListView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        if (theme.isLiveTheme) {
            setBackgroundDrawable(
                context.resources.getDrawable(
                    R.drawable.background_dialog,
                    null
                )
            )
        } else {
            // mutate() keeps later changes to this background from touching other users of the
            // same drawable's shared state.
            setBackgroundDrawable(theme.popup?.minikeyboard?.backgroundImage?.mutate())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ToolBoxKeyView(parent.context).also {
            // Each cell is exactly keyWidth by keyHeight, which is the cell size that
            // findNearByKey assumes.
            it.layoutParams = ViewGroup.LayoutParams(keyWidth, keyHeight)
        }
        return BaseViewHolder(view)
    }

    /**
     * A cell shows as pressed when its position equals nearByMiniKeyIndex, so notifyDataSetChanged
     * moves the highlight. Taps on a cell come back through this popup's listener methods and
     * their dismiss rules.
     */
    override fun onBind(holder: RecyclerView.ViewHolder?, position: Int, item: ToolBoxKey) {
        (holder?.itemView as ToolBoxKeyView?)?.run {
            this.toolBoxKey = item
            this.theme = this@ToolBoxKeyboardPopup.theme
            tag = item
            isShifted = this@ToolBoxKeyboardPopup.isShifted
            keyboardActionListener = this@ToolBoxKeyboardPopup
            isKeyPressed = position == this@ToolBoxKeyboardPopup.nearByMiniKeyIndex
            nearByMiniKeyIndex = position
        }
    }

    override fun onFirstDownKey(primaryCode: Int) {
        keyboardActionListener?.onFirstDownKey(primaryCode)
    }

    /**
     * Forwards first, then dismisses if dismissOnSelection is set. onToolBoxKey below follows the
     * same order.
     */
    override fun onKey(primaryCode: Int, x: Int, y: Int) {
        keyboardActionListener?.onKey(primaryCode, x, y)
        if (dismissOnSelection) {
            dismiss()
            isDismissed = true
        }
    }

    override fun onPress(primaryCode: Int) {
        keyboardActionListener?.onPress(primaryCode)
    }

    override fun onRelease(primaryCode: Int) {
        keyboardActionListener?.onRelease(primaryCode)
    }

    override fun onText(text: CharSequence?) {
        keyboardActionListener?.onText(text)
    }

    /**
     * Cancel and swipe callbacks are ignored, and onScroll reports them as not handled.
     */
    override fun onCancel() {
    }

    override fun onToolBoxKey(key: ToolBoxKey, index: Int) {
        keyboardActionListener?.onToolBoxKey(key, index)
        if (dismissOnSelection) {
            dismiss()
            isDismissed = true
        }
    }

    override fun swipeDown() {
    }

    override fun swipeLeft() {
    }

    override fun swipeRight() {
    }

    override fun swipeUp() {
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    /**
     * event.x and event.y are relative to the parent view. Adding parentX and parentY, recorded in
     * showAtKeyLocation, gives the screen coordinates that findNearByKey needs.
     */
    fun onTouchEvent(event: MotionEvent) {
        val evX = parentX + event.x
        val evY = parentY + event.y
        val lbCenterX = event.x
        val lbCenterY = event.y

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Input is sent only if a MOVE has already chosen a cell. If the finger is
                // released without ever leaving the long-press radius, neither branch runs and the
                // popup stays open.
                if (!outOfRange && nearByMiniKeyIndex != -1) {
                    val toolBoxKey = findNearByKey(evX, evY)
                    if (toolBoxKey.isValidKeyEvent()) {
                        // Codes -24, -23 and -25 go to onToolBoxKey with the cell index. Code -15
                        // with text goes to onText. Any other code goes to onKey with coordinates
                        // 0, 0. The dismiss below runs even when onKey or onToolBoxKey has already
                        // dismissed.
                        if (toolBoxKey.code == -24
                            || toolBoxKey.code == -23
                            || toolBoxKey.code == -25
                        ) {
                            onToolBoxKey(toolBoxKey, nearByMiniKeyIndex)
                        } else if (toolBoxKey.text != null && toolBoxKey.code == -15) {
                            onText(toolBoxKey.text)
                        } else {
                            onKey(toolBoxKey.code, 0, 0)
                        }
                        ServiceKeyboardAnalytics.onInputUsingToolbox()
                        toolBoxKeyAdapter.notifyItemChanged(nearByMiniKeyIndex)
                    }
                    this@ToolBoxKeyboardPopup.dismiss()
                    isDismissed = true
                } else if (outOfRange) {
                    this@ToolBoxKeyboardPopup.dismiss()
                    isDismissed = true
                }
            }

            // moveTouch latches once the finger leaves the long-press key's radius. Both points
            // are in parent coordinates. Example: a 100x80 key gives 50²+40² = 4100, so a 60 px
            // move (3600) does not count and a 70 px move (4900) does.
            MotionEvent.ACTION_MOVE -> {
                // 롱프레스 키 중심과 현재 이벤트 비교
                if (!moveTouch) {
                    val moveX = event.x - longPressKeyCenterX
                    val moveY = event.y - longPressKeyCenterY
                    // 체크 반경을 벗어났으면 이동처리
                    if (moveX * moveX + moveY * moveY >= longPressKeyMovingRadius) {
                        // 터치 이동 처리
                        moveTouch = true
                    }
                }
                if (moveTouch) {
                    val nbToolBoxKey = findNearByKey(evX, evY)
                    // 변경되었음을 처리
                    if (outOfRange) {
                        lastNearByMiniKeyIndex = -1
                        nearByMiniKeyIndex = -1
                        toolBoxKeyAdapter.notifyDataSetChanged()
                    } else if (nearByMiniKeyIndex != lastNearByMiniKeyIndex) {
                        toolBoxKeyAdapter.notifyDataSetChanged()
                        lastNearByToolBoxKey = nbToolBoxKey
                        lastNearByMiniKeyIndex = nearByMiniKeyIndex
                    }
                }
            }
        }
    }

    /**
     * Relies on this.width and this.height from init. The popup's bottom edge is placed at the
     * key's top, and for keys right of the parent's middle, its right edge lines up with the key's
     * right edge.
     */
    fun showAtKeyLocation(parent: View, x: Int, y: Int, key: Key) {
        parent.getLocationOnScreen(locationInScreen)
        this.parentX = locationInScreen[0]
        this.parentY = locationInScreen[1]

        var offsetX = x + key.x + parent.paddingLeft
        val offsetY = y + key.y + parent.paddingTop

        // 화면 가로 기준 중심보다 오른쪽에 있는 키는 팝업의 오른쪽 끝을 키에 맞춘다.
        if (key.x > (parent.width + parent.paddingLeft) / 2) {
            offsetX = key.x + key.width - this.width + parent.paddingRight
        }

        this.showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            offsetX,
            offsetY - this.height
        )

        // Resets every tracking field so that a reused popup does not carry over the last
        // gesture's highlight or move state.
        nearByMiniKeyIndex = -1 // 최초는 -1로 처리후
        lastNearByMiniKeyIndex = -1
        outOfRange = false
        nearByToolBoxKey = null
        lastNearByToolBoxKey = null
        moveTouch = false

        this.longPressKeyCenterX = key.x + key.width / 2
        this.longPressKeyCenterY = key.y + key.height / 2

        // Squared radius made from half the key's width and half its height, compared with squared
        // offsets in onTouchEvent.
        this.longPressKeyMovingRadius = (key.width / 2) * (key.width / 2) + (key.height / 2) * (key.height / 2)

        this.parentPaddingLeft = parent.paddingLeft
        this.parentPaddingTop = parent.paddingTop

        this.isDismissed = false
    }

    /**
     * Builds the popup on the first get and returns that same instance afterwards. Later contexts,
     * and changes to keyWidth, keyHeight or numColumns made after creation, have no effect on it.
     */
    class Deferred(
        var keyWidth: Int,
        var keyHeight: Int,
        val keyCode: Int,
        var numColumns: Int = MAX_COLUMN
    ) {
        private var popup: ToolBoxKeyboardPopup? = null

        fun get(context: Context): ToolBoxKeyboardPopup {
            if (popup == null) {
                popup = ToolBoxKeyboardPopup(context, keyWidth, keyHeight, keyCode, numColumns)
            }
            return popup!!
        }
    }
}
