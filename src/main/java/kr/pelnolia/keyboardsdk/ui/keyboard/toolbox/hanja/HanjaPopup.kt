/*
 * Popup that looks up hanja for a word and, when any match, shows them over the keyboard frame in
 * a paged grid. Construction does all of it: it inflates the layout, wires the close, previous and
 * next buttons and the page listener, and fills the pager from HanjaConverter. It then calls show,
 * or toasts when nothing matched. A tap on a grid cell reaches dismissPopup, which closes it, and
 * page changes keep the page counter and arrow visibility in sync.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.hanja

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.util.Toaster

class HanjaPopup(
    val service: PlayKeyboardService,
    inputWord: String
) : PopupWindow(), ViewPager.OnPageChangeListener, InputCallback {
    private val converter: HanjaConverter
    override fun dismiss() {
        super.dismiss()
        contentView.findViewById<ViewPager>(R.id.vp_hanja_popup).clearOnPageChangeListeners()
    }

    override fun dismissPopup() {
        dismiss()
    }

    init {
        converter = HanjaConverter(service)
        val inflater = LayoutInflater.from(service)
        contentView = inflater.inflate(R.layout.layout_keyboard_dialog_hanja, null)
        contentView.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.prev_btn).setOnClickListener {
            // onPageSelected hides this arrow on the first page, so a tap normally only moves back
            // to an existing page.
            contentView.findViewById<ViewPager>(R.id.vp_hanja_popup)
                .setCurrentItem(
                    contentView.findViewById<ViewPager>(R.id.vp_hanja_popup).currentItem - 1,
                    true
                )
        }
        contentView.findViewById<ImageView>(R.id.next_btn).setOnClickListener {
            contentView.findViewById<ViewPager>(R.id.vp_hanja_popup)
                .setCurrentItem(
                    contentView.findViewById<ViewPager>(R.id.vp_hanja_popup).currentItem + 1,
                    true
                )
        }
        contentView.findViewById<ViewPager>(R.id.vp_hanja_popup).addOnPageChangeListener(this)
        setBackgroundDrawable(null)
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = false
        isClippingEnabled = false
        // 넘어온 텍스트 한자로 변환
        if (inputWord.isNotBlank()) {
            if (setHanjaFromDB(inputWord)) {
                show()
            } else {
                Toaster.toast(contentView.context, "$inputWord 을(를) 한자로 변환하지 못했습니다.")
            }
        }
    }

    /**
     * Returns false when nothing matches, leaving the pager without an adapter. With up to
     * PAGE_UNIT matches the arrow bar is hidden, since everything fits on one page.
     */
    private fun setHanjaFromDB(s: String): Boolean {
        val list = converter.findHanja(s)
        if (list.size != 0) {
            if (list.size <= PAGE_UNIT) {
                contentView.findViewById<ConstraintLayout>(R.id.btn_prev_next).visibility =
                    View.INVISIBLE
            } else {
                // The first page is shown initially, so only the previous arrow starts hidden.
                contentView.findViewById<ImageView>(R.id.prev_btn).visibility = View.INVISIBLE
                // The page count rounds up, matching HanjaAdapter.getCount: 17 matches give 17 / 8
                // = 2 with remainder 1, so 3.
                var allPage = list.size / PAGE_UNIT
                if (list.size % PAGE_UNIT != 0) {
                    allPage += 1
                }
                val allPageText = allPage.toString()
                contentView.findViewById<TextView>(R.id.allPage_text).text = allPageText
                contentView.findViewById<TextView>(R.id.page_text).text = "1"
            }
            contentView.findViewById<ViewPager>(R.id.vp_hanja_popup).adapter = HanjaAdapter(
                list, PAGE_UNIT, this
            )
        } else {
            return false
        }
        return true
    }

    /**
     * Sizes the popup to the measured keyboard frame and places it at that frame's window
     * position, covering the keyboard. A BadTokenException from showAtLocation is logged rather
     * than propagated.
     */
    fun show() {
        val frameMain = service.contentView!!.findViewById<ConstraintLayout>(R.id.frame_keyboard)
        val location = IntArray(2)
        location[0] = 0
        location[1] = 0
        width = frameMain.measuredWidth
        height = frameMain.measuredHeight
        frameMain.getLocationInWindow(location)
        try {
            showAtLocation(frameMain, Gravity.TOP, location[0], location[1])
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            debugLogger.log(e)
        }
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
    /**
     * Shows the 1-based page number and hides the previous arrow on the first page and the next
     * arrow on the last; e.g. page index 2 of 3 hides next.
     */
    override fun onPageSelected(i: Int) {
        contentView.findViewById<TextView>(R.id.page_text).text = (i + 1).toString()
        val pagerAdapter = contentView.findViewById<ViewPager>(R.id.vp_hanja_popup).adapter!!
        val allPage = pagerAdapter.count
        contentView.findViewById<ImageView>(R.id.prev_btn).visibility =
            if (i == 0) View.INVISIBLE else View.VISIBLE
        contentView.findViewById<ImageView>(R.id.next_btn).visibility =
            if (i == contentView.findViewById<ViewPager>(R.id.vp_hanja_popup).adapter!!.count - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun onPageScrollStateChanged(i: Int) {}
    companion object {
        val TAG = "HanjaPopup"
        /**
         * Number of matches shown per page; it is also the threshold for showing the arrow bar.
         */
        const val PAGE_UNIT = 8
    }
}
