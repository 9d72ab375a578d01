/*
 * Shows a payment information bottom sheet with two buttons, each given a click listener built
 * around this sheet. Each time the sheet is set up it clears the "isFirstPayTypeSelectSheet"
 * preference. Callers may set the optional continueListener callback.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.dialog

import android.widget.Button
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog
import store.themeinfo.dialog.listeners.PayContinueClickListener
import store.themeinfo.dialog.listeners.PayContinueSupportClickListener

class PayContinueBottomSheet : BaseBottomSheetDialog() {

    /**
     * It is null unless the caller assigns it, and it is not invoked anywhere in this class.
     */
    var continueListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.fragment_pay_information_bottom_sheet

    override fun setupViews() {
        // apply writes the cleared flag asynchronously.
        ApplicationPreference.getInstance(requireContext()).editor.putBoolean("isFirstPayTypeSelectSheet", false).apply()
        requireView().findViewById<Button>(R.id.supportButton).setOnClickListener(PayContinueSupportClickListener(this))
        requireView().findViewById<Button>(R.id.donationButton).setOnClickListener(PayContinueClickListener(this))
    }

    companion object
}
