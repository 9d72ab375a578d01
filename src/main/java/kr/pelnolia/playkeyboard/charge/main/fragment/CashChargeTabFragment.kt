/*
 * Shows the cash charge shop as a list of a header, purchasable charge items and a notice row, and
 * starts a purchase when an item is tapped. Items are bound by type through one adapter over a
 * shared list, which is refilled in initView. A tap runs debounce and login checks, then either
 * launches store billing on the host activity or opens a pay-type sheet that leads to billing or a
 * web payment page. Results come back through onActivityResult: a login result re-clicks the same
 * row, and a result code of 1000 reports a completed purchase.
 */
package kr.pelnolia.playkeyboard.charge.main.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.nitrico.lastadapter.LastAdapter
import io.reactivex.rxkotlin.addTo
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import app.charge.callbacks.CashChargeErrorConsumer
import app.charge.callbacks.CashChargeNoticeClickListener
import app.charge.callbacks.CashChargeTabRefreshConsumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItemObject
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.ui.activity.TossPaymentsWebViewActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.databinding.FragmentChargeTabBinding
import kr.pelnolia.playkeyboard.databinding.ItemCashChargeNoticeBinding
import kr.pelnolia.playkeyboard.databinding.ItemChargeCashItemsBinding
import kr.pelnolia.playkeyboard.databinding.ItemCommonHeaderBinding
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PayContinueBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.CashChargeNoticeViewModel
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Depends on MainActivity for price texts, the progress dialog and the billing manager; with any
 * other host activity, most purchase paths do nothing.
 */
class CashChargeTabFragment : BaseBindFragment<FragmentChargeTabBinding>(R.layout.fragment_charge_tab) {

    override fun getScreenName(): String =
        "CashChargeTabFragment"
    private var payContinueSheet: PayContinueBottomSheet? = null
    private var paySelectSheet: PaySelectBottomSheet? = null
    /**
     * Holds the elapsed-realtime timestamp of the last accepted item click, used for the
     * one-second debounce.
     */
    private var lastClickTime = 0L
    /**
     * Set when a login request returns OK, so the simulated re-click that follows skips the
     * item-click analytics event once.
     */
    private var returnedFromPayment = false  // 결과를 받아 돌아와 자동 클릭된 경우 플래그

    /**
     * Holds mixed row types: String headers, ChargeItem rows and a CashChargeNoticeViewModel; each
     * type is mapped to its own layout in initView.
     */
    val items: ArrayList<Any> = arrayListOf()
    // 4: 아이템 바인딩 변수 id
    val chargeAdapter by lazy { LastAdapter(items, 4) }
    /**
     * Lazy, so Glide is bound to this fragment only on first use; onStart and onStop forward
     * lifecycle calls to it.
     */
    private val imageRequestManager: RequestManager by lazy { Glide.with(this) }
    private var selectedItemName: String = ""

    companion object {
        /** The web payment page on the server the app is pointed at (its admin server setting). */
        fun paymentUrl(context: Context, price: Int, skuId: String?): String =
            String.format(kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(context).adminServerUrl.ifEmpty { "https://payment.example/" } + "ko/payment?user=%s&amount=%d&skuId=%s", UserUtil.userProfile.userId, price, skuId)
    }

    /**
     * Prices come from the activity's pendingParams, keyed by item name; the returned text is kept
     * for the web-payment branch.
     */
    private fun showPayTypeSelectSheet(item: ChargeItem) {
        var itemPrice = ""
        val activity = activity as? MainActivity

        activity?.let {
            // This return leaves the whole method, so no sheet appears while prices are not
            // loaded.
            if (it.pendingParams.isNullOrEmpty()) return
            itemPrice = it.pendingParams[item.itemName] ?: ""
        }

        selectedItemName = item.itemName ?: ""
        paySelectSheet = PaySelectBottomSheet()
        // Option 100 starts store billing behind a non-cancelable progress dialog; option 101
        // opens the web payment activity.
        paySelectSheet?.payTypeListener = { listener ->
            when (listener) {
                100 -> {
                    activity?.let {
                        it.progressDialog.setCancelable(false)
                        it.progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        it.progressDialog.show()
                        it.billingManager?.launchPurchaseFlow(item.itemName!!)
                    }
                }

                101 -> {
                    // Strips everything but digits, so a price text such as "₩1,200" becomes 1200.
                    val price = itemPrice.replace("[^0-9]".toRegex(), "").toInt()
                    val intent = Intent(requireContext(), TossPaymentsWebViewActivity::class.java)
                    val url = paymentUrl(requireContext(), price, item.itemName)
                    intent.putExtra("url", url)
                    intent.putExtra("jwtToken", UserUtil.userProfile.token)
                    intent.putExtra("skuId", selectedItemName)
                    // Request code 1001 leaves remainder 1 when divided by 10, so it never matches
                    // the login re-click branch in onActivityResult.
                    startActivityForResult(intent, 1001)
                }

                else -> {

                }
            }
        }
        paySelectSheet?.show(childFragmentManager, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            // 요청 코드: 아이템 위치 * 10 + 2
            if (requestCode.rem(10) == 2) {
                returnedFromPayment = true
                val index = requestCode / 10
                (parentFragment as? ChargeFragment)?.refreshUserProfile(false, false)
                // 프로그래밍으로 클릭 시뮬레이션
                binding!!.recyclerView.findViewHolderForAdapterPosition(index)?.itemView?.performClick()
            }
        }

        // Checked apart from the request code; since RESULT_OK is -1, this branch and the one
        // above never both run.
        if (resultCode == 1000) {
            (activity as? MainActivity)?.showPurchaseSuccess(PlayCashBillingManager.InAppCashItems.fromSku(selectedItemName))
        }
    }

    override fun onStart() {
        super.onStart()
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()
        // Dismisses open sheets so none is left showing while the fragment is stopped.
        paySelectSheet?.dismiss()
        payContinueSheet?.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.setHasFixedSize(false)
        chargeAdapter.map<String, ItemCommonHeaderBinding>(R.layout.item_common_header) {
            onBind {
                it.binding.containerView.setPadding(CalculateUtils.dp2px(8f).toInt(), CalculateUtils.dp2px(16f).toInt(), CalculateUtils.dp2px(8f).toInt(), CalculateUtils.dp2px(6f).toInt())
                it.binding.dividerView.visibility = View.GONE
                // The subtitle is set only when the activity reports a retry count above zero.
                when (val activity = activity as? MainActivity) {
                    null -> {}
                    else -> {
                        if (activity.retryCount > 0) {
                            it.binding.subtitleView.visibility = View.VISIBLE
                            it.binding.subtitleView.text = activity.getString(R.string.store_theme_buy_failed_notice, activity.retryCount)
                        }
                    }
                }
            }
        }

        chargeAdapter.map<ChargeItem, ItemChargeCashItemsBinding>(R.layout.item_charge_cash_items) {
            onBind {
                val binding = it.binding
                // Assumes LastAdapter has already put the row's ChargeItem into the binding
                // variable.
                val data = binding.mItem!!

                if (data.itemName != null) {

                    val activity = activity as? MainActivity

                    if (activity != null && activity.pendingParams.isNotEmpty()) {
                        val priceText = activity.pendingParams[data.itemName!!]

                        if (!priceText.isNullOrEmpty()) {
                            // Price texts may hold HTML markup and are rendered as styled text.
                            binding.priceText.text = Html.fromHtml(priceText)
                        }
                    }
                }

                imageRequestManager.load(data.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(binding.iconImage)
            }
            onClick {
                if (it.adapterPosition == RecyclerView.NO_POSITION) {
                    return@onClick
                }

                val activity = activity as? MainActivity

                // Ignores taps while prices are still missing; a host that is not MainActivity is
                // not blocked here.
                if (activity != null && activity.pendingParams.isNullOrEmpty()) {
                    return@onClick
                }

                // Drops taps less than 1000 ms after the last accepted one; for example, a tap at
                // 5400 after one at 5000 is ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return@onClick
                }
                val data = it.binding.mItem!!
                val itemName = data.itemName!!

                if (returnedFromPayment) {
                    returnedFromPayment = false
                } else {
                    analyst.logEvent("user_charge_shop_item_click", mapOf("item_name" to itemName))
                }

                // 비로그인 유저일 경우 분석(이벤트)
                if (UserUtil.isLoggedIn().not()) {
                    analyst.logEvent("user_charge_shop_item_login")
                }

                lastClickTime = SystemClock.elapsedRealtime()

                // Purchase steps run only when this returns true; the request code encodes the row
                // position for onActivityResult.
                if (UserUtil.requireLoginForResult(this@CashChargeTabFragment, it.adapterPosition * 10 + 2)) {
                    selectedItemName = data.itemName ?: ""
                    if (Locales.isKorean()) {
                        // While this flag reads true (its default), a continue sheet comes first
                        // and then opens the pay-type sheet; this class never writes the flag.
                        if (ApplicationPreference.getInstance(requireContext()).prefs.getBoolean("isFirstPayTypeSelectSheet", true)) {
                            payContinueSheet = PayContinueBottomSheet()
                            payContinueSheet?.continueListener = {
                                showPayTypeSelectSheet(data)
                            }
                            payContinueSheet?.show(childFragmentManager, "")
                        } else {
                            showPayTypeSelectSheet(data)
                        }
                    } else {
                        // Outside the Korean locale there is no pay-type choice, and store billing
                        // starts directly.
                        activity?.let {
                            it.progressDialog.setCancelable(false)
                            it.progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            it.progressDialog.show()
                            it.billingManager?.launchPurchaseFlow(data.itemName!!)
                        }
                    }
                }
            }
        }

        chargeAdapter.map<CashChargeNoticeViewModel, ItemCashChargeNoticeBinding>(R.layout.item_cash_charge_notice) {
            onBind {
                // Looks up the notice from the shared list, not from the bound row; initView adds
                // exactly one notice.
                val viewModel = items.filterIsInstance<CashChargeNoticeViewModel>().firstOrNull()
                viewModel?.let { vm ->
                    it.binding.titleLayout.setOnClickListener(CashChargeNoticeClickListener(vm, it))
                }
            }
        }

        chargeAdapter.into(binding!!.recyclerView)

        // Each billing-connected event is passed to a refresh consumer built with this fragment;
        // the subscription is disposed through autoDisposable.
        RxBus.listen(RxEvents.EventBillingManagerConnected::class.java).subscribe(CashChargeTabRefreshConsumer(this), CashChargeErrorConsumer.INSTANCE).addTo(autoDisposable)

        // Clears first, so that a repeated initView does not duplicate rows.
        items.clear()

        items.addAll(ChargeItemObject.chargeItems)

        val title = getString(R.string.charging_cash_what_is_gem)
        val content = getString(R.string.charging_cash_what_is_gem_body)

        // The notice is added after all charge items, so it is always the last row.
        items.add(CashChargeNoticeViewModel(title, content))

        // The whole list was replaced, so a full refresh is used instead of per-item updates.
        chargeAdapter.notifyDataSetChanged()
    }
}
