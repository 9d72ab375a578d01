/*
 * Shows the coupon entry dialog: submit and cancel buttons get listeners that receive this
 * fragment. dismissSubject completes when the dialog is dismissed, which lets the opener react to
 * its closing. Subscriptions collected in disposable are cleared in onDestroy.
 */
package kr.pelnolia.playkeyboard.charge.main.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.charge.callbacks.CouponDismissClickListener
import app.charge.callbacks.CouponSubmitClickListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import androidx.databinding.DataBindingUtil
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.DialogCouponBinding

class CouponDialogFragment : DialogFragment() {

    lateinit var binding: DialogCouponBinding
    val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Created with the fragment, so a caller can subscribe before show. After onComplete in
     * onDismiss, the subject ignores any later events.
     */
    val dismissSubject = PublishSubject.create<Int>()
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater property, not the inflater parameter.
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_coupon, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissSubject.onComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is stretched to full width, and its default background is made transparent,
        // so only the layout's own drawing shows.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.button.setOnClickListener(CouponSubmitClickListener(this@CouponDialogFragment))

        binding.cancelButton.setOnClickListener(CouponDismissClickListener(this@CouponDialogFragment))
    }
}
