/*
 * Shows a popup over the keyboard that holds either a clickable banner image or a title, body and
 * button. In both modes, a click stores a preference flag so the reward popup no longer appears on
 * the keyboard. The constructor inflates the layout and picks the mode. Callers may then set a
 * banner image and a close handler, and call show() to lay the popup over the keyboard frame.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.RewardAdPreference
import kr.pelnolia.keyboardsdk.func.debug.debugLogger

class ThemeRedirectPopupWindow(
    val service: PlayKeyboardService,
    showBanner: Boolean
) : PopupWindow() {
    /**
     * Preference holder obtained through getInstance; within this class it is written only by
     * onBannerClicked.
     */
    private val rewardAdPref: RewardAdPreference = RewardAdPreference.getInstance(service)

    /**
     * Only records the opt-out flag; the popup stays open until the close handler dismisses it.
     */
    private fun onBannerClicked() {
        rewardAdPref.doNotShowRewardPopupOnKeyboard = true
    }

    /**
     * Needs the banner view from the layout inflated in init; with both caches skipped, every call
     * decodes the resource again.
     */
    fun setBanner(iconId: Int) {
        val imgBanner: ImageView =
            contentView.findViewById(R.id.image_dialog_banner)
        // Center-inside scaling without disk or memory caching
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerInside()
        Glide.with(service).load(iconId).apply(
            options.skipMemoryCache(true)
        ).into(imgBanner)
    }

    /**
     * The handler receives this popup so it can dismiss it or read its state.
     */
    fun setNegativeButton(onClick: (ThemeRedirectPopupWindow) -> Unit) {
        val btnClose: ImageView =
            contentView.findViewById(R.id.btn_close)
        btnClose.setOnClickListener {
            onClick(this)
        }
    }

    fun show() {
        // Throws if the service has no content view yet, so call this only once the keyboard view
        // exists.
        val view = service.contentView!!
        val layout: ViewGroup =
            view.findViewById<ConstraintLayout>(R.id.frame_keyboard)
        val location = intArrayOf(0, 0)
        // Sizes the popup to the keyboard frame's measured size; a frame not yet measured gives 0
        // by 0.
        width = layout.measuredWidth
        height = layout.measuredHeight
        layout.getLocationInWindow(location)

        // 팝업 윈도우 위치
        try {
            // Gravity.TOP with the frame's window coordinates places the popup's top-left over the
            // frame, e.g. a frame at (0, 1200) puts the popup at y = 1200.
            showAtLocation(
                layout, Gravity.TOP,
                location[0],
                location[1]
            )
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            debugLogger.log(e)
        }
    }

    init {
        contentView =
            LayoutInflater.from(service).inflate(
                R.layout.layout_keyboard_dialog_reward_ad,
                null
            )
        // Banner mode hides the text widgets and makes the image the click target; otherwise the
        // button is the click target.
        if (showBanner) {
            contentView.findViewById<ImageView>(R.id.image_dialog_banner).run {
                visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.text_dialog_title).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.text_dialog_body).visibility = View.GONE
                contentView.findViewById<Button>(R.id.btn_dialog).visibility = View.GONE
                setOnClickListener { onBannerClicked() }
            }
        } else {
            contentView.findViewById<ImageView>(R.id.image_dialog_banner).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.text_dialog_title).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.text_dialog_body).visibility = View.VISIBLE
            contentView.findViewById<Button>(R.id.btn_dialog).run {
                visibility = View.VISIBLE
                setOnClickListener { onBannerClicked() }
            }
        }

        setBackgroundDrawable(null)
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = false
        // Lets the popup extend past screen bounds so it can match the frame's position and size
        // exactly.
        isClippingEnabled = false
    }
}
