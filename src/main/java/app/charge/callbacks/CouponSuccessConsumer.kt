/*
 * On a successful coupon redemption, shows a dialog with the credited amount, then reloads the
 * user profile so the balance updates.
 */
package app.charge.callbacks

import androidx.core.os.bundleOf
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.CouponSuccessDialogFragment

class CouponSuccessConsumer(private val fragment: ChargeFragment) :
    Consumer<Int> {
    override fun accept(t: Int?) {
        // A null amount throws here, before any dialog is shown.
        val amount = (t as Int)
        CouponSuccessDialogFragment().apply {
            arguments =
                bundleOf("amount" to amount)
        }.show(fragment.childFragmentManager, "coupon_dialog_success")
        fragment.refreshUserProfile(false, false)
    }
}
