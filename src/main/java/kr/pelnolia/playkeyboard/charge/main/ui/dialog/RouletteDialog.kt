/*
 * Shows a six-segment roulette wheel and hands its clicks and spin result to listener objects.
 * initView builds the wheel and reads the reward item and bonus flag from the arguments. It then
 * checks whether the free-charge tab fragment's bonus ad queue holds an ad, and picks either a
 * bonus-ad mode or a plain refresh mode. One spinning flag is shared by reference between the
 * wheel click listener and the target listener. refreshRewards publishes refresh events and then
 * closes the dialog.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.gson.Gson
import app.charge.dialog.listeners.RouletteBonusAdClickListener
import app.charge.dialog.listeners.RouletteBonusCancelClickListener
import app.charge.dialog.listeners.RouletteRefreshClickListener
import app.charge.dialog.listeners.RouletteWheelClickListener
import app.charge.dialog.listeners.WheelTargetListener
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel.WheelItem
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ChargePreference
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogRouletteBinding
import kr.pelnolia.playkeyboard.util.CalculateUtils
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class RouletteDialog :
    BaseBindDialog<DialogRouletteBinding>(R.layout.dialog_roulette) {
    /**
     * Filled from the JSON string in the "rewardItem" argument during initView; it stays null when
     * that argument is absent.
     */
    var rewardItem: RewardItem? = null
    /**
     * Set from the "isBonus" argument; Bundle.getBoolean gives false when the key is missing.
     */
    var isBonus: Boolean = false

    /**
     * Looks up the fragment tagged "f0" in the parent fragment manager. The result is null if that
     * fragment is absent or of another type. Lazy runs this lookup only once and caches the
     * result, null included, so later calls never search again.
     */
    val freeChargeTabFragmentLazy: Lazy<FreeChargeTabFragment?> = lazy {
        parentFragmentManager.findFragmentByTag("f0") as? FreeChargeTabFragment
    }

    fun getFreeChargeTabFragment(): FreeChargeTabFragment? {
        return freeChargeTabFragmentLazy.value
    }

    override fun getScreenName() = null

    /**
     * Builds the wheel first, then configures the content. Each listener receives this dialog, so
     * the listeners can reach getFreeChargeTabFragment and refreshRewards.
     */
    override fun initView() {
        binding?.apply {
            val wheelItems = mutableListOf<WheelItem>()
            // Six segments alternate gem (#BF9D66) and "fail" (#D9B572), so indices 0, 2 and 4 are
            // gems and indices 1, 3 and 5 are fails. Each segment decodes its own bitmap.
            wheelItems.add(
                WheelItem(
                    color = Color.parseColor("#BF9D66"),
                    icon = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.reward_gem
                    ),
                    name = PaymentType.GEMSTONE.name
                )
            )
            wheelItems.add(
                WheelItem(
                    color = Color.parseColor("#D9B572"),
                    icon = BitmapFactory.decodeResource(resources, R.drawable.try_again),
                    name = "fail"
                )
            )
            wheelItems.add(
                WheelItem(
                    color = Color.parseColor("#BF9D66"),
                    icon = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.reward_gem
                    ),
                    name = PaymentType.GEMSTONE.name
                )
            )
            wheelItems.add(
                WheelItem(
                    color = Color.parseColor("#D9B572"),
                    icon = BitmapFactory.decodeResource(resources, R.drawable.try_again),
                    name = "fail"
                )
            )
            wheelItems.add(
                WheelItem(
                    color = Color.parseColor("#BF9D66"),
                    icon = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.reward_gem
                    ),
                    name = PaymentType.GEMSTONE.name
                )
            )
            wheelItems.add(
                WheelItem(
                    color = Color.parseColor("#D9B572"),
                    icon = BitmapFactory.decodeResource(resources, R.drawable.try_again),
                    name = "fail"
                )
            )
            // The whole list is assigned, then invalidate forces the wheel view to redraw with the
            // new segments.
            luckyWheel.wheelView.wheelItems = wheelItems
            luckyWheel.wheelView.invalidate()
        }

        // A mutable box, so the click listener and the target listener read and write the same
        // spinning state.
        val spinning = Ref.BooleanRef()
        // Back press and outside touches won't dismiss the dialog, so only the listeners can close
        // it.
        isCancelable = false

        binding?.apply {
            ActionChargeAnalytics.logMissionDialogView("roulette")
            arguments?.apply {
                getString("rewardItem")?.let {
                    rewardItem = Gson().fromJson(it, RewardItem::class.java)
                }
                isBonus = getBoolean("isBonus")
            }
            // hasAd is true only when the fragment, the ad and its queue are all non-null and the
            // queue is non-empty; `== true` turns a null chain into false.
            val bonusAd = getFreeChargeTabFragment()?.bonusRewardAd
            val hasAd = bonusAd?.adQueue?.isNotEmpty() == true
            // The bonus offer is only available when an ad is ready and this spin is not already a bonus
            val useAd = hasAd && !isBonus
            // The close control is hidden whenever the bonus offer isn't shown.
            setCloseHidden(!useAd)

            if (useAd) {
                val pref = ChargePreference.getInstance()
                // The preference value is formatted by CalculateUtils, then substituted into the
                // bonus-cancel title string.
                val rouletteInterval =
                    CalculateUtils.formatNumber(pref.rouletteInterval)

                contentLayout.setOnClickListener(RouletteBonusAdClickListener(this@RouletteDialog))

                titleText.text = String.format(
                    getString(R.string.btn_charging_dialog_bonus_cancel),
                    rouletteInterval
                )

                titleText.setOnClickListener(RouletteBonusCancelClickListener(this@RouletteDialog))
            } else {
                // Without a bonus offer, tapping the content goes to the refresh listener instead
                // of the ad listener.
                contentLayout.setOnClickListener(RouletteRefreshClickListener(this@RouletteDialog))
            }

            // The target listener gets the shared spinning flag, the dialog, the binding and the
            // inverse of useAd.
            luckyWheel.setLuckyWheelReachTheTarget(
                WheelTargetListener(
                    spinning,
                    this@RouletteDialog,
                    this,
                    !useAd
                )
            )

            wheelImage.setOnClickListener(RouletteWheelClickListener(this, spinning, this@RouletteDialog))

        }
    }

    /**
     * The theme and cash refresh events are published before dismiss, so subscribers are told even
     * though the dialog is closing.
     */
    fun refreshRewards() {
        RxBus.publish(RxEvents.EventRefreshMyTheme())
        RxBus.publish(RxEvents.EventRefreshCash(true))
        dismiss()
    }

    companion object
}
