/*
 * Handles the result of a user profile request on the charge screen. On a 200 reply it animates
 * the gem count up from zero, updates the gemstone row in the free charge tab, and can open a
 * bonus gem dialog. It then stores the new profile and may give haptic feedback. The dialog
 * decision compares the reply with oldProfile, which is captured when this consumer is built, so
 * one instance should serve one request. Any other status code stops the refresh and shows an
 * error dialog built from the error body.
 */
package app.charge.callbacks

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.GemstoneToGemDialogAction
import kr.pelnolia.playkeyboard.charge.main.model.GemstoneItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemCreateDialog
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil
import app.charge.dialog.listeners.GemCreateBonusClickListener
import app.charge.dialog.listeners.GemCreateCancelClickListener
import app.charge.dialog.listeners.GemCreateDismissListener
import retrofit2.Response

class ChargeProfileResponseConsumer(
    private val fragment: ChargeFragment,
    private val showGemDialog: Boolean,
    private val hapticFeedback: Boolean
) : Consumer<Response<*>> {
    // Read when the request starts, before fetchUserProfile or setUserProfile below stores the
    // new profile, so point still holds the previous gem count.
    private val oldProfile = UserUtil.userProfile

    /**
     * Both branches stop the pull-to-refresh spinner first, so it never stays stuck after a reply.
     */
    override fun accept(response: Response<*>) {
        fragment.binding!!.refreshLayout.isRefreshing = false
        // Only exactly 200 counts as success; other 2xx codes take the error branch. The body is
        // force-cast, so a 200 with an empty or differently typed body throws here.
        if (response.code() == 200) {
            val result = response.body()!! as UserProfileResponse
            val candy = result.profileData.candy
            val newGemstone = result.profileData.gem
            fragment.selectedTab = result.profileData.gemStone
            // Each animation frame from 0 to newGemstone over 500 ms goes to
            // ChargeAmountAnimatorListener. For example, a reply of 5 counts 0, 1, ... 5 on
            // screen.
            val va = ValueAnimator.ofInt(0, newGemstone).apply {
                startDelay = 0
                duration = 500
                addUpdateListener(ChargeAmountAnimatorListener(fragment))
            }
            va.start()
            fragment.isRefreshing = false
            // If no fragment has the tag "f0", or it is not a FreeChargeTabFragment, both the row
            // update and the bonus dialog below are skipped.
            val tabFragment = fragment.childFragmentManager.findFragmentByTag("f0")
            val gemstoneTabFragment = tabFragment as? FreeChargeTabFragment
            // Refresh the gemstone count shown in the free charge tab
            if (gemstoneTabFragment != null) {
                val index = gemstoneTabFragment.items.indexOfFirst { it is GemstoneItem }
                if (index != -1) {
                    val item = gemstoneTabFragment.items[index] as? GemstoneItem
                    if (item != null) {
                        val parent = gemstoneTabFragment.parentFragment as? ChargeFragment
                        // Takes the gemStone value that was just stored in selectedTab on the
                        // parent ChargeFragment. It falls back to 0 if the tab is not nested in a
                        // ChargeFragment.
                        item.gemstoneCount = parent?.selectedTab ?: 0
                    }
                    // The row is redrawn whenever a GemstoneItem exists, even if the cast above
                    // failed.
                    gemstoneTabFragment.chargeAdapter.notifyItemChanged(index)
                }
            }
            // The dialog opens only when the caller asked for it and the gem count grew.
            if (showGemDialog && newGemstone > oldProfile.point && gemstoneTabFragment != null) {
                // The gain is scaled by 100. For example, an old point of 3 and a new count of 5
                // give 200. The analytics event below then logs 200 / 100 = 2.
                val amount = (newGemstone - oldProfile.point) * 100
                val dialogBuilder = GemCreateDialog.Builder(gemstoneTabFragment.requireContext())
                dialogBuilder.amount = amount
                dialogBuilder.onCreate = GemstoneToGemDialogAction(gemstoneTabFragment)
                val dialog = GemCreateDialog(dialogBuilder.context)
                val layout = dialog.layout
                val fadeIn =
                    AnimationUtils.loadAnimation(layout.context, R.anim.fadein_gemstone_dialog)
                layout.findViewById<TextView>(R.id.gemDescTv).text = layout.context.getString(R.string.bonus_gem)
                val gemCountView = layout.findViewById<TextView>(R.id.gemCount)
                // The same string resource takes its two numbers in swapped order. Korean gets
                // (200, 2) and other locales get (2, 200).
                gemCountView.text = if (Locales.isKorean(layout.context)) {
                    layout.context.getString(
                        R.string.gemstone_convert_gem,
                        dialogBuilder.amount,
                        dialogBuilder.amount / 100
                    ).parseAsHtml()
                } else {
                    layout.context.getString(
                        R.string.gemstone_convert_gem,
                        dialogBuilder.amount / 100,
                        dialogBuilder.amount
                    ).parseAsHtml()
                }
                layout.findViewById<ConstraintLayout>(R.id.createGemBt).setOnClickListener(
                    GemCreateBonusClickListener(dialogBuilder, dialog)
                )
                layout.findViewById<ConstraintLayout>(R.id.createGemBt)
                    .startAnimation(fadeIn)
                layout.findViewById<TextView>(R.id.cancelTv)
                    .setOnClickListener(GemCreateCancelClickListener(dialogBuilder, dialog))
                val gemAnimImage = layout.findViewById<ImageView>(R.id.gemAnimImage)
                gemAnimImage.background =
                    ContextCompat.getDrawable(gemAnimImage.context, R.drawable.gemstone_charge_success)
                dialog.gemstoneAnimation = gemAnimImage.background as AnimationDrawable
                analyst.logEvent(
                    "user_gem_create_dialog_view",
                    mapOf("value" to dialogBuilder.amount / 100)
                )
                gemstoneTabFragment.gemCreateDialog = dialog
                // Android throws if a view that already has a parent is added to another, so any
                // earlier parent of the layout is detached before the dialog is shown.
                val parent = dialog.layout.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(dialog.layout)
                }
                // The window is only available after show(), so the transparent background and the
                // 280 dp width are applied afterwards.
                val alertDialog = dialog.builder.show()
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.window!!.setLayout(
                    CalculateUtils.dp2px(280f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                alertDialog.setOnDismissListener(GemCreateDismissListener(dialog))
                // Back presses and outside taps cannot close the dialog, so only the create and
                // cancel handlers set above can end it.
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(false)
                dialog.gemstoneAnimation.start()
                dialog.gemstoneAnimation.setEnterFadeDuration(500)
                dialog.gemstoneAnimation.setExitFadeDuration(500)
                dialog.alertDialog = alertDialog
            }

            // The profile is stored only after the oldProfile comparison. level takes candy, point
            // takes the new gem count, ticket takes gemStone and coin takes totalGem.
            UserUtil.setUserProfile(
                fragment.autoDisposable.compositeDisposable,
                level = candy,
                point = newGemstone,
                ticket = fragment.selectedTab,
                coin = result.profileData.totalGem
            )
            if (hapticFeedback) {
                fragment.requireActivity().window.decorView.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                )
            }
            PlayKeyboardService.reloadForced()
        } else {
            // The error dialog is built from the raw error body, whatever the status code.
            fragment.isRefreshing = false
            RxNetworkHelper.createErrorDialog(
                fragment.requireContext(),
                response.errorBody()
            )
        }
    }
}
