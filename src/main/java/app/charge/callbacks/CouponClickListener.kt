/*
 * Routes every click on the bound view to the charge fragment's coupon dialog, ignoring the view.
 */
package app.charge.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment

class CouponClickListener(private val fragment: ChargeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showCouponDialog()
    }
}
