/*
 * Turns a coupon reply into dialog state. On success it emits the coupon amount on dismissSubject
 * and closes the dialog. Otherwise it shows an error message.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.CouponDialogFragment
import kr.pelnolia.playkeyboard.common.data.remote.repo.CouponCodeUseBody
import kr.pelnolia.playkeyboard.common.data.remote.repo.CouponCodeUseResponse
import retrofit2.Response

class CouponUseResponseConsumer(private val fragment: CouponDialogFragment) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        val body: CouponCodeUseBody? = (response.body() as CouponCodeUseResponse?)?.data
        // Success needs both a 2xx status and a non-null data field. A 2xx reply with no data gets
        // the "not available" message.
        if (response.isSuccessful && body != null) {
            val amount = body.amount
            fragment.dismissSubject.onNext(amount)
            fragment.dismiss()
        } else if (response.code() == 403) {
            fragment.binding.tvError.setText(R.string.error_coupon_access_denied)
        } else {
            fragment.binding.tvError.setText(R.string.error_coupon_not_available)
        }
        // Runs on every outcome, so the submit guard in CouponSubmitClickListener opens again.
        fragment.binding.setLoading(false)
        fragment.binding.notifyChange()
    }
}
