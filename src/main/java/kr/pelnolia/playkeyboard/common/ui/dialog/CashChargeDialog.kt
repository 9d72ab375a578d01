/*
 * newInstance puts the theme and currency data into the arguments and keeps the result callback on
 * the instance. setupViews reads the arguments, binds the layout and starts
 * PlayCashBillingManager, whose onPricesLoaded builds modelList and preselects a pack. The buy
 * button leads through proceedToPay and PaySelectBottomSheet either to the billing flow, answered
 * in onPurchaseResult, or to the web payment page, answered through paymentLauncher. The billing
 * manager is released in onDestroy.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.parseAsHtml
import androidx.databinding.DataBindingUtil
import app.dialog.callbacks.CashChargeBuyClickListener
import app.dialog.callbacks.CashChargeCloseClickListener
import app.dialog.callbacks.CashChargeNextClickListener
import app.dialog.callbacks.CashChargePrevClickListener
import app.dialog.callbacks.CashChargeResultCallback
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.CashChargeTabFragment
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.ui.activity.TossPaymentsWebViewActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.CashBuyDialogViewModel
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.CashChargeListViewModel
import kr.pelnolia.playkeyboard.databinding.DialogCashChargeBinding
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PayContinueBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Shown when the balance is short of a theme's price: steps through the in-app packs of the
 * missing currency and buys the chosen one (Play billing, or the web payment page in Korea).
 * resultCallback gets the billing response code (0 on success).
 */
class CashChargeDialog : BaseDialog() {
    companion object {
        fun newInstance(
            themeId: String,
            isEGem: Boolean,
            giftCash: Int,
            tag: String,
            giftCode: String?,
            isGiftTheme: Boolean = false,
            resultCallback: (Int) -> Unit
        ): CashChargeDialog {
            return CashChargeDialog().apply {
                // The callback is a field, not an argument, so it exists only on this instance.
                this.resultCallback = resultCallback
                arguments = Bundle().apply {
                    putString("themeId", themeId)
                    putBoolean("isEGem", isEGem)
                    putInt("giftCash", giftCash)
                    putString("tag", tag)
                    putString("giftCode", giftCode)
                    putBoolean("isGiftTheme", isGiftTheme)
                }
            }
        }
    }

    var resultCallback: ((Int) -> Unit)? = null
    var onDismissButtonListener: (() -> Unit)? = null
    /**
     * closeCallback and hasCloseCallback read onDismissButtonListener; they are null and false
     * until the listener is set.
     */
    val closeCallback get() = onDismissButtonListener
    val hasCloseCallback get() = onDismissButtonListener != null
    var themeId: String? = null
    var isGift = false
    private var isGem = false
    private var cash = 0
    var isBuyable = false
    var modelList: List<CashChargeListViewModel> = emptyList()
    var currentIndex = 0
    var selectedModel: CashChargeListViewModel? = null
    var progressDialog: SimpleProgressDialog? = null
    var continueSheet: PayContinueBottomSheet? = null
    var cashBillingManager: PlayCashBillingManager? = null
    private var binding: DialogCashChargeBinding? = null
    /**
     * It is registered in a property initializer, so it is in place before the fragment starts, as
     * registerForActivityResult requires. The web page's result goes to CashChargeResultCallback.
     */
    private val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CashChargeResultCallback(this))

    override fun getLayoutId(): Int = R.layout.dialog_cash_charge

    override fun getScreenClass(): String = "CashChargeDialog"

    override fun setupViews() {
        arguments?.let {
            themeId = it.getString("themeId")
            isGem = it.getBoolean("isEGem")
            cash = it.getInt("giftCash")
            isGift = it.getBoolean("isGiftTheme")
        }
        progressDialog = SimpleProgressDialog(requireContext())
        // BaseDialog inflates the layout plainly, so the binding is attached here to the view that
        // already exists.
        binding = DataBindingUtil.bind<DialogCashChargeBinding>(requireView())?.apply {
            setViewModel(CashBuyDialogViewModel(isGift, cash, isGem))
            prevButton.setOnClickListener(CashChargePrevClickListener(this@CashChargeDialog))
            nextButton.setOnClickListener(CashChargeNextClickListener(this@CashChargeDialog))
            confirmButton.setOnClickListener(CashChargeBuyClickListener(this@CashChargeDialog))
            closeButton.setOnClickListener(CashChargeCloseClickListener(this@CashChargeDialog))
        }
        // The manager is bound to the view lifecycle. A failure only hides the progress dialog and
        // leaves this dialog open for another try. A result hides the progress dialog, passes the
        // response code on and closes this dialog.
        cashBillingManager = PlayCashBillingManager(
            requireActivity(),
            viewLifecycleOwner.lifecycle,
            object : PlayCashBillingManager.BillingCallback {
                override fun onPurchaseFailed() {
                    progressDialog?.dismiss()
                }

                override fun onPricesLoaded(prices: Map<String, String>, discountPercentage: Int) {
                    // Only packs of the wanted currency whose price Play returned are listed, and
                    // they keep the order of InAppCashItems.
                    modelList = PlayCashBillingManager.InAppCashItems.values()
                        .filter { it.isGem() == isGem && prices.containsKey(it.skuId) }
                        .map { CashChargeListViewModel(it.skuId, it.getAmount(), it.isGem(), prices.getValue(it.skuId)) }
                    // The first pack that covers the missing amount, else the largest one.
                    val index = modelList.indexOfFirst { it.amount >= cash }
                    // With packs of 500, 1100 and 3000 and a shortfall of 1000, index is 1 and the
                    // 1100 pack is selected. With a shortfall of 5000, index is -1 and the last
                    // pack is selected. With no packs, getOrNull(-1) gives null.
                    selectModel(modelList.getOrNull(if (index < 0) modelList.size - 1 else index))
                    // This is set after the first price load, whether or not a pack was found.
                    isBuyable = true
                }

                override fun onPurchaseResult(billingResponseCode: Int, inAppCashItem: PlayCashBillingManager.InAppCashItems) {
                    progressDialog?.dismiss()
                    resultCallback?.invoke(billingResponseCode)
                    dismiss()
                }
            })
    }

    fun selectModel(model: CashChargeListViewModel?) {
        selectedModel = model
        // currentIndex follows the selection; it is -1 for null or for a model not in modelList.
        currentIndex = modelList.indexOf(model)
        binding?.amountText?.text = model?.amount?.toString()
        binding?.priceText?.text = model?.price?.parseAsHtml()
    }

    /**
     * Asks for the pay type: 100 buys through Play billing, 101 opens the web payment page, whose
     * result comes back to CashChargeResultCallback.
     */
    fun proceedToPay() {
        // This needs a selected pack, which exists only after a price load that found at least one
        // pack.
        val model = selectedModel!!
        val sheet = PaySelectBottomSheet()
        sheet.payTypeListener = { type ->
            when (type) {
                100 -> {
                    progressDialog?.show()
                    cashBillingManager?.launchPurchaseFlow(model.billingSkuId)
                }

                101 -> {
                    // Only the digits of the formatted price are kept, so a price shown as
                    // "₩1,200" becomes 1200.
                    val price = model.price.replace("[^0-9]".toRegex(), "").toInt()
                    val url = CashChargeTabFragment.paymentUrl(requireContext(), price, model.billingSkuId)
                    paymentLauncher.launch(
                        Intent(requireContext(), TossPaymentsWebViewActivity::class.java)
                            .putExtra("url", url)
                            .putExtra("jwtToken", UserUtil.userProfile.token)
                            .putExtra("skuId", model.billingSkuId)
                    )
                }
            }
        }
        // The sheet is shown in this dialog's child fragment manager, so it goes away together
        // with this dialog.
        sheet.show(childFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is released when the fragment is destroyed, after the view lifecycle it was
        // given has already ended.
        cashBillingManager?.release()
    }
}
