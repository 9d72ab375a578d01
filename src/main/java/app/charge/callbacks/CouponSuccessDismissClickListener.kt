/*
 * Closes the coupon success dialog fragment on click, whatever view triggered it.
 */
package app.charge.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.fragment.CouponSuccessDialogFragment

class CouponSuccessDismissClickListener(private val fragment: CouponSuccessDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dismiss()
    }
}
