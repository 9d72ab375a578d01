/*
 * Renders the refreshed ad-detail screen on top of DefaultOfwDetailFragment, with its own layout,
 * action bar and message dialogs. onCreateView inflates the layout, installs a custom action bar
 * whose contact button emits into contactsSubject, and stores the root in mainView. showAd later
 * searches mainView to toggle the event header and restyle the participate button from currentAd.
 * A global-layout listener kept in thumbLayoutListener resizes the thumbnail while the view lives,
 * and onDestroyView unregisters it and clears the field before handing off to the base class.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.base.detail.DefaultOfwDetailFragment
import co.vellezo.offerwall.ui.base.detail.OfwDetailContract
import co.vellezo.offerwall.utils.RewardTypeManager
import java.util.Objects

class RenewOfwDetailFragment : DefaultOfwDetailFragment() {

    companion object {
        const val defaultCode: Int = 0x000
    }

    private var thumbLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The time-cap text embeds the current ad's reward type name, falling back to a fixed label
     * when there is no ad or RewardTypeManager has no type for its id.
     */
    override fun showMessage(type: OfwDetailContract.View.MessageType) {
        val rewardTypeName: String = currentAd?.let { ad ->
            RewardTypeManager.instance.getRewardType(ad.rewardTypeId)?.name
        } ?: "리워드"
        val message = when (type) {
            OfwDetailContract.View.MessageType.ALREADY_DONE -> "이미 참여한 이벤트입니다."
            OfwDetailContract.View.MessageType.ALREADY_INSTALLED -> "앱이 이미 설치되어 있습니다."
            OfwDetailContract.View.MessageType.EXCEED_TIME_CAP -> {
                "준비된 수량이 모두 소진되었습니다.\n" +
                    rewardTypeName +
                    " 준비가 완료되면\n다시 참여 하실 수 있습니다."
            }
            OfwDetailContract.View.MessageType.NOT_FOUND_PLAYSTORE -> "최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
            else -> ""
        }
        // Message types with no text of their own map to an empty string and end here without a
        // dialog.
        if (message.isEmpty()) {
            return
        }
        val builder = VellezoDialog.Builder(context).apply {
            setMessage(message)
            setPositiveButtonText("확인")
            setPositiveButtonListener(null)
        }
        builder.build().show()
    }

    /**
     * Reads currentAd after the base class has handled the ad, not the ad argument. If currentAd
     * or its viewItemsInfo is null, nothing changes, and the lookups do nothing before
     * onCreateView has set mainView.
     */
    override fun showAd(ad: Ad) {
        super.showAd(ad)
        currentAd?.viewItemsInfo?.let {
            // A null, empty or whitespace-only notice image hides the event header; any other
            // value shows it.
            if (it.eventNoticeImage.isNullOrBlank()) {
                mainView?.let { view ->
                    val noticeView = view.findViewById<View>(R.id.event_head)
                    noticeView.visibility = View.GONE
                }
            } else {
                mainView?.let { view ->
                    val noticeView = view.findViewById<View>(R.id.event_head)
                    noticeView.visibility = View.VISIBLE
                }
            }
            mainView?.let { view ->
                val button = view.findViewById<Button>(R.id.ofwParticipate)
                if (it.callToActionEnabled) {
                    button.setBackgroundResource(R.drawable.ofw_new_renew_detail_main_btn_bg_selector)
                    button.setTextColor(resources.getColor(R.color.ofw_new_renew_btn_enable_font_color))
                } else {
                    button.setBackgroundResource(R.drawable.ofw_new_renew_btn_disable_bg_selector)
                    button.setTextColor(resources.getColor(R.color.ofw_new_renew_btn_disable_font_color))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val baseResourceID = R.layout.ofw_new_renew_detail_main
        val baseView = inflater.inflate(baseResourceID, container, false) as ViewGroup

        // The custom bar is installed only when the host is an AppCompatActivity with a support
        // action bar; otherwise the existing bar is left as it is.
        requireActivity().let { activity ->
            if (activity is AppCompatActivity) {
                val supportActionBar = activity.supportActionBar
                val mCustomView = layoutInflater.inflate(R.layout.ofw_new_renew_detail_action_bar, null)
                mCustomView.findViewById<ImageButton>(R.id.ofwBackArrow).setOnClickListener {
                    activity.finish()
                }
                mCustomView.findViewById<Button>(R.id.ofwContact)?.run {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Each tap pushes the current time in milliseconds into contactsSubject,
                        // and its subscribers decide the reaction.
                        contactsSubject.onNext(System.currentTimeMillis())
                    }

                    // fails fast if the SDK config is missing
                    Objects.requireNonNull(VellezoInternal.config)
                }

                supportActionBar?.let {
                    it.setCustomView(mCustomView, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER))
                }
            }
        }

        // Runs on every layout pass and sets the thumbnail's height to 13/12 of its width using
        // integer division, so the width is floored to a multiple of 12 first: 360 px gives 30 *
        // 13 = 390 px, and 365 px gives the same 390. Any exception is printed and swallowed.
        thumbLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            try {
                val imageView = baseView.findViewById<ImageView>(R.id.thumbView)
                val params = imageView.layoutParams
                params.height = (imageView.width / 12) * 13
                imageView.layoutParams = params

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        baseView.viewTreeObserver.addOnGlobalLayoutListener(thumbLayoutListener)

        // Set before returning so that showAd can find child views through mainView.
        mainView = baseView

        // The light status bar appearance needs API 23, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(Color.WHITE)
            setLightStatusBar()
        }
        return baseView
    }

    override fun onDestroyView() {
        // The view has already left the window here, so the listener is taken off the window's
        // observer, which it joined when the view was attached.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(thumbLayoutListener)
        thumbLayoutListener = null
        super.onDestroyView()
    }
}
