/*
 * Dismisses the coupon dialog fragment on click; which view was clicked does not matter.
 */
package app.charge.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.fragment.CouponDialogFragment

class CouponDismissClickListener(private val fragment: CouponDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dismiss()
    }
}
