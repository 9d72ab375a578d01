package app.charge.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment

class ChargeRefreshClickListener(private val fragment: ChargeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Despite its name, this listener opens the coupon dialog.
        fragment.showCouponDialog()
    }
}
