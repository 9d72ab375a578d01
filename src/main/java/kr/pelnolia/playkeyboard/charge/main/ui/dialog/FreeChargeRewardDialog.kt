/*
 * Shows the outcome of a free charge. initView reads the item type and reward item from the
 * arguments and logs a view event. It then fills the image and message by payment type, and sets
 * the expiry text by item type. For the five known item types it also shows confetti. When the
 * dialog is not a one-more dialog and the tab fragment has ads queued, the whole layout blinks and
 * opens a bonus ad, and an interval button is added. In every other case the button reads close.
 * Clicks go to listener classes that receive this dialog, and BonusAdCallback reaches the tab
 * fragment through getTabFragment.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.text.parseAsHtml
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import app.charge.dialog.listeners.FreeChargeBonusAdClickListener
import app.charge.dialog.listeners.FreeChargeItemClickListener
import app.charge.dialog.listeners.FreeChargeRewardConfirmClickListener
import app.charge.dialog.listeners.ReviewTaskCompleteListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ChargePreference
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionUserAnalytics
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogChargingFreeBoxBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class FreeChargeRewardDialog : BaseBindDialog<DialogChargingFreeBoxBinding>(layoutId = R.layout.dialog_charging_free_box) {
    companion object {
        /**
         * Static, so a holder of the dialog can refresh and close it without keeping its own
         * state.
         */
        fun refreshRewardState(dialog: FreeChargeRewardDialog) {
            // 내 테마와 캐시를 새로고침하고 다이얼로그를 닫음
            RxBus.publish(RxEvents.EventRefreshMyTheme())
            RxBus.publish(RxEvents.EventRefreshCash(true))
            dialog.dismiss()
        }
    }

    /**
     * Stays 0 when the arguments lack "itemType", which falls into the else branches: category
     * "bonus" and a close-only button.
     */
    private var itemType = 0

    protected var rewardItem: RewardItem? = null

    /**
     * True when the arguments mark this as a one-more dialog; it suppresses the bonus-ad offer.
     */
    private var isOneMore = false
    /**
     * Set once in initView when no bonus ad is queued; it also suppresses the bonus-ad offer.
     */
    private var adUnavailable = false
    
    /**
     * Lazy because requireContext() throws before the dialog is attached; the manager is created
     * on first use in initView.
     */
    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(requireContext()) }
    /**
     * Read in initView; the CANDY case launches the review flow only if this is already non-null
     * at that point.
     */
    var reviewInfo: ReviewInfo? = null

    override fun getScreenName(): String =
        "FreeChargeRewardDialog"
    
    /**
     * Looks up the fragment tagged "f0" once and caches the result; it is null when no such
     * fragment exists or it is not a FreeChargeTabFragment.
     */
    private val freeChargeTapFrag: FreeChargeTabFragment? by lazy {
        parentFragmentManager.findFragmentByTag("f0").let {
            it as? FreeChargeTabFragment
        }
    }
    
    fun getTabFragment(): FreeChargeTabFragment? {
        return freeChargeTapFrag
    }

    override fun initView() {
        // isNullOrEmpty covers every null in the chain as well as an empty queue, so a missing
        // fragment also counts as ad-unavailable.
        if (getTabFragment()?.bonusRewardAd?.adQueue.isNullOrEmpty()) {
            adUnavailable = true
        }

        // The dialog only closes through the click listeners set on constraintLayout below.
        isCancelable = false

        reviewManager.requestReviewFlow().addOnCompleteListener(ReviewTaskCompleteListener(this))

        arguments?.let {
            itemType = it.getInt("itemType")

            it.getString("rewardItem")?.let { json ->
                rewardItem = Gson().fromJson<RewardItem>(json, RewardItem::class.java)
            }
            it.getString("bonusItem")?.let { json ->
                // 보너스 아이템은 파싱만 하고 사용하지 않음
                Gson().fromJson<RewardItem>(json, RewardItem::class.java)
            }
            isOneMore = it.getBoolean("is_one_more", false)
        }

        // Used by the analytics event and by both click listeners below; type 1007 and any unknown
        // type take the non-bonus path later.
        val itemCategory = when (itemType) {
            1001 -> ChargeItem.FreeItemAttribute.ROULETTE.id
            1005 -> ChargeItem.FreeItemAttribute.PARROT.id
            1003 -> ChargeItem.FreeItemAttribute.PIRATE.id
            1002 -> ChargeItem.FreeItemAttribute.DESERT_ISLAND.id
            1004 -> ChargeItem.FreeItemAttribute.GEMSTONE_BOX.id
            1007 -> "gem-create"
            else -> "bonus"
        }

        if (rewardItem != null) {
            // rewardItem is a mutable property, so Kotlin cannot smart-cast it after the null
            // check; each read uses !! instead.
            val type = rewardItem!!.type.name

            val value = when (rewardItem!!.type) {
                // With a null payload, Kotlin's nullable toString() yields the text "null" instead
                // of throwing.
                PaymentType.RANDOM_CANDY_THEME -> rewardItem!!.payload?._id.toString()
                else -> rewardItem!!.amount.toString()
            }
            analyst.logEvent(
                "user_charge_reward_dialog_view",
                mapOf(
                    "item_name" to itemCategory,
                    "payment_type" to type,
                    "value" to value
                )
            )
        }

        bindingHolder.withBinding {
            constraintLayout.setOnClickListener(FreeChargeRewardConfirmClickListener(this@FreeChargeRewardDialog))

            when(rewardItem?.type) {
                PaymentType.CANDY -> {
                    Glide.with(this@FreeChargeRewardDialog)
                        .load(
                            R.drawable.img_candy
                        )
                        .into(image)
                    // amount picks singular or plural (1 uses free_candy_get_dialog_desc, 3 uses
                    // ..._desc_more), is formatted into the resource, and the result is rendered
                    // as HTML.
                    messageText.text = getString(if (rewardItem!!.amount > 1) R.string.free_candy_get_dialog_desc_more else R.string.free_candy_get_dialog_desc, rewardItem!!.amount).parseAsHtml()

                    reviewInfo?.let {
                        ActionUserAnalytics.logRecommendedReview("CandyBoxOrAthleteBonusCandyObtained")
                        reviewManager.launchReviewFlow(requireActivity(), it)
                    }
                }
                PaymentType.GEMSTONE -> {
                    Glide.with(this@FreeChargeRewardDialog)
                        .load(
                            R.drawable.img_gem
                        )
                        .into(image)
                    messageText.text = getString(if (rewardItem!!.amount > 1) R.string.free_gemstone_get_dialog_descmore else R.string.free_gemstone_get_dialog_desc, rewardItem!!.amount).parseAsHtml()
                }
                PaymentType.GEM -> {
                    Glide.with(this@FreeChargeRewardDialog)
                        .load(
                            R.drawable.ic_gem
                        )
                        .into(image)
                    messageText.text = getString(if (rewardItem!!.amount > 1) R.string.free_gem_get_dialog_descmore else R.string.free_gem_get_dialog_desc, rewardItem!!.amount).parseAsHtml()
                }
                PaymentType.RANDOM_CANDY_THEME -> {
                    Glide.with(this@FreeChargeRewardDialog)
                        .load(
                            rewardItem!!.payload!!.imageUrl
                        )
                        .into(image)
                    // Throws if the payload is null, unlike the analytics read above.
                    messageText.text = getString(R.string.free_candy_theme_get_dialog_desc, rewardItem!!.payload!!.name).parseAsHtml()
                }
                else -> {}
            }

            when (itemType) {
                1001 -> descriptionText.text = getString(R.string.free_roulette_get_dialog_expire)
                1005 -> descriptionText.text = getString(R.string.free_parrot_get_dialog_expire)
                1003 -> descriptionText.text = getString(R.string.free_pirate_get_dialog_expire)
                1002 -> descriptionText.text = getString(R.string.free_desert_island_get_dialog_expire)
                1004 -> descriptionText.text = getString(R.string.free_gemstone_box_get_dialog_expire)
                else -> {
                    titleTest.visibility = View.GONE
                    buttonWatchAd.text = getString(kr.pelnolia.keyboardsdk.R.string.btn_close)
                    // 43dp is converted to pixels and used as start and end padding.
                    val padding = CalculateUtils.dp2px(43f).toInt()
                    buttonWatchAd.setPaddingRelative(padding, 0, padding, 0)

                    // With no reward item, the block ends here, after the close button is set up.
                    when (rewardItem?.type ?: return@withBinding) {
                        PaymentType.CANDY -> descriptionText.text = getString(R.string.free_candy_get_dialog_desc2)
                        PaymentType.GEMSTONE -> descriptionText.text = getString(R.string.free_gemstone_get_dialog_desc2)
                        PaymentType.GEM -> descriptionText.text = getString(R.string.free_gem_get_dialog_desc2)
                        else -> {}
                    }
                    // Leaves withBinding so that the confetti and bonus section below run only for
                    // types 1001 to 1005.
                    return@withBinding
                }
            }

            ConfettiUtil.showConfetti(viewKonfetti, requireContext())

            // The bonus offer needs both: this is not already a one-more dialog, and an ad is
            // queued.
            if (isOneMore.not() && adUnavailable.not()) {
                val prefs = ChargePreference.getInstance()
                val interval = when (this@FreeChargeRewardDialog.itemType) {
                    1001 -> prefs.rouletteInterval
                    // Falls back to 30 minutes when the preference key is absent.
                    1005 -> prefs.prefs.getInt("app_interval_parrot", 30)
                    1003 -> prefs.pirateInterval
                    1002 -> prefs.prefs.getInt("app_interval_desert_island", 30)
                    1004 -> prefs.prefs.getInt("app_interval_gemstone_box", 30)
                    else -> -1
                }

                // When interval is -1, buttonOk keeps its layout state and gets no listener.
                if (interval != -1) {
                    // Interval is in minutes. For example, 90 gives hour 1 plus " 30 minutes", 120
                    // gives only the plural hour text, and 45 gives plural minutes.
                    val intervalStr = if (interval >= 60) {
                        val hour = interval / 60
                        var str = getString(if (hour > 1) R.string.free_item_interval_hour_plural else R.string.free_item_interval_hour, hour)
                        if (interval % 60 != 0) str += " " + getString(if (interval % 60 > 1) R.string.free_item_interval_minute_plural else R.string.free_item_interval_minute, interval % 60)

                        str
                    } else {
                        getString(if (interval > 1) R.string.free_item_interval_minute_plural else R.string.free_item_interval_minute, interval)
                    }
                    // The resource acts as a format string, and the interval text fills its
                    // placeholder.
                    buttonOk.text = java.lang.String.format(getString(R.string.btn_charging_dialog_bonus_cancel), intervalStr)
                    buttonOk.visibility = View.VISIBLE
                    buttonOk.setOnClickListener(FreeChargeItemClickListener(this@FreeChargeRewardDialog, itemCategory))
                }

                titleTest.visibility = View.VISIBLE

                buttonWatchAd.text = getString(R.string.free_item_get_dialog_bonus)

                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.ani_blink)
                // The blink runs on the whole clickable layout, marking it as the bonus-ad target.
                constraintLayout.startAnimation(anim)
                constraintLayout.setOnClickListener(FreeChargeBonusAdClickListener(this@FreeChargeRewardDialog, itemCategory))
            } else {
                // Same close-only setup as the else branch above, for when the bonus offer is
                // suppressed.
                titleTest.visibility = View.GONE
                buttonWatchAd.text = getString(kr.pelnolia.keyboardsdk.R.string.btn_close)
                val padding = CalculateUtils.dp2px(43f).toInt()
                buttonWatchAd.setPaddingRelative(padding, 0, padding, 0)
            }
        }
    }
}
