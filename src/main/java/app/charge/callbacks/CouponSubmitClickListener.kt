/*
 * Submits the coupon code typed into the coupon dialog and routes the reply to
 * CouponUseResponseConsumer or CouponErrorConsumer.
 */
package app.charge.callbacks

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.CouponDialogFragment
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper

class CouponSubmitClickListener(
    private val fragment: CouponDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // While mLoading is true, taps are ignored, so a second request cannot start before the
        // first one ends. Both consumers reset the flag.
        if (!fragment.binding.mLoading) {
            val code = fragment.binding.edtCoupon.text.toString()
            // A blank or whitespace-only code shows an error without any network call.
            if (code.isBlank()) {
                fragment.binding.tvError.setText(R.string.error_coupon_empty)
            } else {
                fragment.binding.tvError.text = ""
                fragment.binding.setLoading(true)
                fragment.binding.notifyChange()
                // Results are handled in doOnSuccess and doOnError. The empty subscribe handlers
                // only keep an error from going unhandled. Adding the subscription to
                // fragment.disposable lets it be cancelled together with that container.
                RxNetworkHelper.getClient().useCouponCode(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(CouponUseResponseConsumer(fragment))
                    .doOnError(CouponErrorConsumer(fragment))
                    .subscribe({ }, { })
                    .addTo(fragment.disposable)
            }
        }
    }
}
