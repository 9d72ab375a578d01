/*
 * Shows a coupon-success dialog with the rewarded amount, which is read from the "amount" argument
 * and bound into the layout before the view is returned. Confirm and close buttons share one
 * dismiss listener.
 */
package kr.pelnolia.playkeyboard.charge.main.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.charge.callbacks.CouponSuccessDismissClickListener
import androidx.databinding.DataBindingUtil
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.DialogCouponSuccessBinding

class CouponSuccessDialogFragment : DialogFragment() {

    lateinit var binding: DialogCouponSuccessBinding
    /**
     * The amount is read once on first use: 0 when there are no arguments or the key is absent.
     */
    val amount: Int by lazy { arguments?.getInt("amount", 0) ?: 0 }

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_coupon_success, container, false)
        // The reward count is bound here, before the view is returned, so it is in place when the
        // dialog first draws.
        binding.setRewardCount(amount)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is made full width with a transparent default background, the same as the
        // coupon entry dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.confirmButton.setOnClickListener(CouponSuccessDismissClickListener(this@CouponSuccessDialogFragment))
        // close_button is looked up by id in the inflated root, not through the binding, and gets
        // the same dismiss listener as the confirm button.
        binding.root.findViewById<View>(R.id.close_button).setOnClickListener(CouponSuccessDismissClickListener(this@CouponSuccessDialogFragment))
    }
}
