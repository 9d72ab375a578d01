/*
 * Fragment dialog that confirms buying a theme, or sending it as a gift, and then calls the
 * purchase API. newInstance packs the theme details into the arguments bundle. setupViews reads
 * them back, takes the user's balance from the profile, binds a view model and wires the cancel
 * and purchase buttons. A purchase click logs an analytics event, shows a progress overlay and
 * starts one of three Rx network requests, whose success, error and final steps go to callback
 * objects that receive this dialog. Those subscriptions are kept in disposables and cleared in
 * onDestroy.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import io.reactivex.disposables.CompositeDisposable
import com.bumptech.glide.Glide
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import app.dialog.callbacks.ThemeBuyCompleteAction
import app.dialog.callbacks.ThemeBuyDismissAction
import app.dialog.callbacks.ThemeBuyErrorConsumer
import app.dialog.callbacks.ThemeBuyPurchaseConsumer
import app.dialog.callbacks.ThemeBuyNetworkErrorConsumer
import app.dialog.callbacks.ThemeBuyHideProgressAction
import app.dialog.callbacks.ThemeBuyGiftConsumer
import app.dialog.callbacks.ThemeBuyRecommendConsumer
import app.dialog.callbacks.ThemeBuyFailureConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.ThemeBuyDialogViewModel
import kr.pelnolia.playkeyboard.databinding.DialogThemeBuyBinding
import kr.pelnolia.playkeyboard.util.UserUtil

class ThemeBuyDialog() : BaseDialog() {
    // 기본 구매 테마 다이얼로그
    companion object {
        /**
         * The arguments go into a Bundle so Android can restore them if the fragment is recreated.
         * The completion listener is kept only in a field, so on a recreated instance it is null.
         * liveMotion is stored even when null, and themePreview defaults to empty.
         */
        fun newInstance(
            themeName: String,
            price: Int,
            themeId: String,
            isGem: Boolean,
            liveMotion: String? = null,
            isSendGift: Boolean = false,
            themePreview: String = "",
            onThemeBuyCompleteListener: () -> Unit
        ): ThemeBuyDialog {
            return ThemeBuyDialog().apply {
                this.onThemeBuyCompleteListener = onThemeBuyCompleteListener

                val bundle = Bundle()
                bundle.putString("themeName", themeName)
                bundle.putInt("price", price)
                bundle.putString("themeId", themeId)
                bundle.putBoolean("isGem", isGem)
                bundle.putString("liveMotion", liveMotion)
                bundle.putBoolean("isSendGift", isSendGift)
                bundle.putString("themePreview", themePreview)

                arguments = bundle
            }
        }
    }

    override fun getScreenClass(): String {
        return "ThemeBuyDialog"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_theme_buy
    }

    /**
     * Lazy, so the Glide request manager is tied to this fragment only when first used in
     * setupViews.
     */
    private val imageRequestManager by lazy {
        Glide.with(this)
    }

    var binding: DialogThemeBuyBinding? = null
    private var themeName = ""
    var price = 0
    private var balance = 0
    var themeId = ""
    var themePreview = ""
    var isGem = true
    private var liveMotion: String? = null
    private var isSendGift = false
    var onThemeBuyCompleteListener: (() -> Unit)? = null
    var errorDialog: ErrorDialog? = null

    /**
     * Holds every network subscription started by the purchase button, so onDestroy can cancel all
     * of them together.
     */
    val disposables = CompositeDisposable()

    override fun setupViews() {
        if (!UserUtil.isLoggedIn() && price != 0) {
            dismiss()
        } // 비로그인 && 유료테마

        // Binds the fragment's existing view to the generated binding. The fields are then
        // restored from the arguments, where a missing string becomes empty and a missing
        // liveMotion stays null.
        binding = DataBindingUtil.bind(requireView())
        arguments?.let {
            themeName = it.getString("themeName", "")
            price = it.getInt("price")
            themeId = it.getString("themeId", "")
            isGem = it.getBoolean("isGem")
            liveMotion = it.getString("liveMotion")
            isSendGift = it.getBoolean("isSendGift")
            themePreview = it.getString("themePreview", "")
        } // fetch theme info

        // Paying with gems compares against the profile's point value. Otherwise the profile's
        // level is used as the balance.
        balance = if (isGem) {
            UserUtil.userProfile.point
        } else {
            UserUtil.userProfile.level
        }

        binding?.let {
            it.setViewModel(ThemeBuyDialogViewModel(themeName, price, balance, isGem, isSendGift)) // apply viewModel
            // The same currency icon is drawn to the left of the price, the balance and the
            // after-purchase amount, so all three show the chosen currency.
            val drawableResId = if (isGem) R.drawable.icon_jem else R.drawable.icon_g
            val drawable = ContextCompat.getDrawable(requireContext(), drawableResId)
            it.tvPrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            it.tvBalance.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            it.tvBalanceAfterPurchase.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // The live motion preview is shown only when a URL was given. It is loaded at 300x300
            // pixels and center-cropped into the view.
            if (liveMotion != null) {
                it.ivLiveMotion.visibility = View.VISIBLE
                imageRequestManager
                    .asDrawable().load(liveMotion as String).override(300, 300)
                    .centerCrop().into(it.ivLiveMotion)
            }
            it.btnCancelBuyTheme.setSafeOnClickListener {
                dismiss()
            } // cancel

            // The analytics event depends on the path: a buy click, a gift click with an empty
            // requestLink, or a gift click with a non-empty requestLink. Only the first kind of
            // gift event also sends the price as quantity.
            it.btnPurchaseTheme.setSafeOnClickListener {
                /** 테마구매화면과 선물하기화면을 구분하여 애널리틱스 전송 */
                if (isSendGift) {
                    if (PlayApplication.instance.requestLink.isEmpty()) {
                        val params = mapOf(
                            "theme_id" to themeId, "quantity" to price
                        )
                        analyst.logEvent(
                            "user_theme_info_give_prst_enough_click", params
                        )
                    } else {
                        analyst.logEvent(
                            "user_theme_info_req_prst_enough_click", mapOf(
                                "theme_id" to themeId
                            )
                        )
                    }
                } else {
                    analyst.logEvent(
                        "user_theme_info_enough_dialog_buy_click", mapOf(
                            "theme_id" to themeId
                        )
                    )
                }

                // A logged-in user gets the progress overlay and a network call. Otherwise the
                // completion listener runs at once and the dialog closes without any request.
                if (UserUtil.isLoggedIn()) {
                    binding?.layoutProgress?.visibility = View.VISIBLE

                    if (isSendGift) {
                        // requestLink picks the call. When it is empty, sendThemeGift is used.
                        // When it is not empty, sendDirectGift is used, and it finishes with a
                        // different doFinally action and different consumers.
                        val disposable = if (PlayApplication.instance.requestLink.isEmpty()) {
                            RxNetworkHelper.getClient().sendThemeGift(
                                themeId
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doFinally(ThemeBuyCompleteAction(this)).subscribe(
                                    ThemeBuyGiftConsumer(
                                        this
                                    ), ThemeBuyErrorConsumer(this)
                                )
                        } else {
                            // The link is split on slashes and index 3 is taken: "a/b/c/d/e" gives
                            // "d". A link with fewer than three slashes throws
                            // IndexOutOfBoundsException.
                            RxNetworkHelper.getClient().sendDirectGift(
                                themeId,
                                PlayApplication.instance.requestLink.split("/")[3]
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doFinally(ThemeBuyHideProgressAction(this)).subscribe(
                                    ThemeBuyPurchaseConsumer(
                                        this
                                    ), ThemeBuyFailureConsumer(this)
                                )
                        }

                        // Adding the subscription ties it to the dialog's lifetime, so clearing
                        // disposables in onDestroy stops result delivery after the dialog is gone.
                        this.disposables.add(disposable)
                    } else {
                        // Each request runs on the IO scheduler and delivers its result on the
                        // main thread, where the callbacks can touch views.
                        val disposable = RxNetworkHelper.getClient().buyTheme(
                            themeId
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doFinally(ThemeBuyDismissAction(this)).subscribe(
                                ThemeBuyRecommendConsumer(
                                    this
                                ), ThemeBuyNetworkErrorConsumer(this)
                            )

                        this.disposables.add(disposable)
                    }
                } else {
                    onThemeBuyCompleteListener?.invoke()
                    dismiss()
                }
            }
        }
    }

    /**
     * clear() disposes every pending request but leaves the CompositeDisposable usable, and
     * errorDialog is reset only if one was assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        errorDialog?.reset()
        disposables.clear()
    }
}
