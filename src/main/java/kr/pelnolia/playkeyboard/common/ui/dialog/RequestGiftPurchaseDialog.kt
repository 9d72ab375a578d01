/*
 * Shows a dialog asking the user to buy a gift theme, picks a gem in-app product large enough to
 * cover the theme price, and runs the billing purchase for it. initView reads the theme fields
 * from arguments, creates the progress dialog before the billing manager so the billing callbacks
 * can check it, and binds the preview image and texts. When the billing manager reports prices,
 * onPricesLoaded sets selectedItemId and the shown price; until that id exists the purchase button
 * starts no purchase. A purchase result is passed to purchaseCallback, then the progress dialog
 * and this dialog are closed.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import androidx.core.text.parseAsHtml

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItemObject
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager.InAppCashItems
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogRequestGiftPurchaseBinding
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener

class RequestGiftPurchaseDialog :
    BaseBindDialog<DialogRequestGiftPurchaseBinding>(R.layout.dialog_request_gift_purchase) {
    // 테마 ID
    private var themeId: String = ""

    // 테마 가격
    private var price = 0

    // 테마 preview URL
    private var previewUrl = ""

    // 테마 이름
    private var themeName = ""

    // 요청자 닉네임
    private var userName = ""

    // 선택된 구매 아이템 ID
    var selectedItemId: String? = null

    /**
     * Receives the billing response code from onPurchaseResult, which calls it for every result
     * before dismissing.
     */
    var purchaseCallback: ((Int) -> Unit)? = null

    private lateinit var requestManager: RequestManager
    private lateinit var cashBillingManager: PlayCashBillingManager


    lateinit var progressDialog: SimpleProgressDialog

    override fun initView() {
        // Back press and outside taps cannot close the dialog, so it closes through the purchase
        // result path.
        isCancelable = false
        progressDialog = SimpleProgressDialog(requireContext())
        requestManager = Glide.with(this)

        arguments?.let {
            themeId = it.getString("themeId") ?: ""
            it.getString("_id")
            themeName = it.getString("themeName") ?: ""
            price = it.getInt("price")
            previewUrl = it.getString("previewUrl") ?: ""
            userName = it.getString("userName") ?: ""
        }

        // Tied to the view lifecycle, and released again in onDestroy.
        cashBillingManager =
            PlayCashBillingManager(
                requireActivity(),
                viewLifecycleOwner.lifecycle,
                object : PlayCashBillingManager.BillingCallback {
                    override fun onPurchaseFailed() {
                        // Guarded because a failure can arrive while the loading dialog is not
                        // showing.
                        if (this@RequestGiftPurchaseDialog::progressDialog.isInitialized && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }

                    override fun onPricesLoaded(priceMap: Map<String, String>, responseCode: Int) {

                        // 잼 아이템만 필터링
                        val gemItems = ChargeItemObject.chargeItems.filterIsInstance(ChargeItem::class.java)
                            .filter {
                                // Keeps only products whose SKU maps to a gem item; a null
                                // itemName throws here.
                                InAppCashItems.fromSku(it.itemName!!)
                                    .isGem()
                            }

                        var isChargeItemFound = false

                        // 요구 보석 수보다 같거나 큰 인앱 아이템 중 가장 첫번째에 해당하는 것을 선택
                        for (item in gemItems) {
                            val skuObj = InAppCashItems.fromSku(item.itemName!!)
                            val productAmount = skuObj.getAmount()

                            // Every item is assigned until one covers the price, so the result is
                            // the first such item or, if none does, the last gem item. For
                            // example, with amounts 100, 500 and 1000 in list order, price 300
                            // selects 500 and price 2000 selects 1000. With no gem items,
                            // selectedItemId keeps its earlier value.
                            if (!isChargeItemFound) {
                                if (price <= productAmount) {
                                    isChargeItemFound = true
                                }
                                selectedItemId = item.itemName
                            }
                        }

                        selectedItemId?.let { id ->
                            // 해당 아이템의 금액 로딩
                            binding?.messageText?.text = priceMap[id]?.parseAsHtml()
                        }
                    }

                    override fun onPurchaseResult(responseCode: Int, skuObj: InAppCashItems) {
                        // 구매 실패 시 Callback을 실행
                        purchaseCallback?.invoke(responseCode)

                        // 로딩창 종료
                        if (this@RequestGiftPurchaseDialog::progressDialog.isInitialized && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }

                        // 다이얼로그 종료
                        this@RequestGiftPurchaseDialog.dismiss()
                    }

                },
            )


        bindingHolder.withBinding {
            // Loads the preview at full size with immediate priority and caches the original data
            // on disk, showing a placeholder until it arrives.
            requestManager.load(previewUrl)
                .placeholder(R.drawable.menu_sticker_all)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iconImage)

            footerText.text = themeName
            // The requester's nickname is inserted into the resource string before the result is
            // parsed as HTML.
            titleText.text = getString(R.string.request_gift_purchase_dialog_body, userName).parseAsHtml()

            // 구매하기 버튼
            btnPurchase.setSafeOnClickListener {
                // The event and the analytics log fire on every click, even before a product is
                // selected.
                RxBus.publish(RxEvents.EventEnterThemeInfo())
                analyst.logEvent("user_theme_info_req_prst_direct_click", mapOf("theme_id" to themeId))

                // 데이터 로딩
                selectedItemId?.let { itemId ->
                    if (this@RequestGiftPurchaseDialog::progressDialog.isInitialized) {
                        progressDialog.setCancelable(false)

                        // Makes the progress window's own background transparent before it is
                        // shown.
                        progressDialog.window!!.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT),
                        )
                        progressDialog.show()
                    }

                    // 구매 트리거 실행
                    cashBillingManager.launchPurchaseFlow(itemId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the billing connection together with the fragment.
        cashBillingManager.release()
    }

    override fun getScreenName(): String = "RequestGiftBillingDialog"

    companion object
}
