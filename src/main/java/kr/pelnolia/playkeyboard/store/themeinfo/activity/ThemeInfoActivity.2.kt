package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdSize
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialConfirmListener
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialDialog
import app.dialog.callbacks.GiftTutorialDismissListener
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ThemePreviewDialog
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewFieldViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil
import kr.pelnolia.playkeyboard.util.WebViewUtil

class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(), MyThemeDelegate by MyThemeDelegateImpl(), ReviewBottomSheetDialog.ReviewBottomSheetListener, FreeUseBottomSheetDialog.FreeUseBottomSheetListener  {
    private lateinit var themeData: ThemeData
    private lateinit var themeName: String
    private lateinit var credentialPreference: CredentialPreference
    private lateinit var pendingText: String
    private var adSkipped = false
    private var expiredDate: String? = null
    private var hasPendingAction = false

    private val reviewItems = ArrayList<Any>()

    private var listPosition = 0

    private var launchIntent: Intent? = null

    private var isLoading = false

    private var isBalloonShowing = false

    /**
     * Computed lazily on first use, after resources are available. The screen width in dp is
     * passed as the height argument, e.g. 1080 px / density 3.0 = 360.
     */
    private val adSize: AdSize by lazy {
        val screenWidth = resources.displayMetrics.run { widthPixels / density }
        AdSize(AdSize.FULL_WIDTH, screenWidth.toInt())
    }
    private var themePreviewDialog: ThemePreviewDialog? = null
    private var reactionCompleteDialog: SimpleReactionCompleteDialog? = null
    private var errorDialog6: SimpleDialog? = null
    private var giftTutorialDialog: GiftTutorialDialog? = null
    private var reviewRatingDialog: ReviewRatingDialog? = null

    private lateinit var reactionLabels: Map<ThemeReactionType, String>
    private var isReactionInProgress = false
    private var reactionType: ThemeReactionType? = null

    private var isDownloadRequested = false

    private var hasAdLoaded = false
    private var giftCode: String? = null
    private var pendingUpdateCount = 0

    companion object {
        fun getActivityBinding(activity: ThemeInfoActivity) = activity.binding
        fun getAdSize(activity: ThemeInfoActivity) = activity.adSize

        fun loadThemeData(activity: ThemeInfoActivity) {
            // The progress layout is shown before the request starts.
            activity.binding.progressLayout.visibility = View.VISIBLE
            val api = RxNetworkHelper.getClient()
            val src = api.sendThemeGift(activity.themeData.themeId)
                .subscribeOn(Schedulers.io())
                .doFinally(ThemeInfoUiThreadAction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ThemeChargeResponseConsumer(activity),
                    ThemeInfoLogErrorConsumer(activity)
                )
            src.addTo(activity.autoDisposable)
        }

        fun openRankWebView(activity: ThemeInfoActivity) {
            // Korean locale gives "ko"; every other locale gives "en". The path is the language,
            // then the rank page with the user id as the _id query.
            val lang = if (Locales.isKorean()) "ko" else "en"
            val urlBuilder = StringBuilder().append("https://web.example/")
            val userId = UserUtil.userProfile.id
            WebViewUtil.openUrl(activity, urlBuilder.append(lang).append("/rank?_id=").append(userId).toString())
        }

        fun shareTheme(activity: ThemeInfoActivity) {
            ServiceStoreAnalytics.logShare("theme", activity.themeData.themeId)
            // Dismissing the balloon here also clears its flag, so it does not pop up again.
            if (activity.shareBalloon.isShowing) {
                activity.tutorialPreference.needToThemeShareBalloonPopup = false
                activity.shareBalloon.dismiss()
            }
            // With no launch intent, only the share event is logged and no chooser opens.
            activity.launchIntent?.let {
                val chooser = Intent.createChooser(it, activity.resources.getText(R.string.share_label))
                activity.startActivity(chooser)
            }
        }

        fun showGiftTutorialDialog(activity: ThemeInfoActivity) {
            val binding = getActivityBinding(activity)
            val tutorialPreference = activity.tutorialPreference
            // Shown only while the add button is visible and the tutorial flag is still set.
            if (binding.addFab.visibility == View.VISIBLE && tutorialPreference.needToThemeGiftTutorialDialog) {
                val builder = GiftTutorialDialog.Builder(activity)
                builder.callback = ShowGiftTutorialDialogListener(activity)
                val dialog = GiftTutorialDialog(builder.context, null)
                var drawable = if (Locales.isKorean()) ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial1_ko) else ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial1_en)
                dialog.layout.findViewById<ImageView>(R.id.dialogImage1).setImageDrawable(drawable)
                drawable = if (Locales.isKorean()) ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial2_ko) else ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial2_en)
                dialog.layout.findViewById<ImageView>(R.id.dialogImage2).setImageDrawable(drawable)
                val button = dialog.layout.findViewById<Button>(R.id.btn_confirm)
                button.setOnClickListener(GiftTutorialConfirmListener(builder, dialog))
                activity.giftTutorialDialog = dialog
                // A view can have only one parent, so the layout is detached from any earlier
                // parent before the dialog shows it again.
                val parent = dialog.layout.parent
                parent?.let {
                    val parentView = it as ViewGroup
                    parentView.removeView(dialog.layout)
                }
                val alertDialog = dialog.dialogBuilder.show()
                // Transparent window background so the custom layout draws its own shape
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                // -2 is WRAP_CONTENT: the width is fixed at 280 dp and the height follows the
                // content.
                alertDialog.window?.setLayout(CalculateUtils.dp2px(280.0f).toInt(), -2)
                alertDialog.setOnDismissListener(GiftTutorialDismissListener(dialog))
                // Neither back nor an outside touch closes it, so the confirm button is the only
                // way out.
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(false)
                dialog.dialog = alertDialog
                // Cleared after showing, so the tutorial appears at most once.
                tutorialPreference.needToThemeGiftTutorialDialog = false
            }
        }

        fun toggleFabMenu(activity: ThemeInfoActivity) {
            val binding = activity.binding
            // The dim overlay's visibility serves as the open/closed state of the menu.
            if (binding.fabDim.visibility == View.VISIBLE) {
                AnimationHelper.fadeOut(binding.fabDim, 300, 0)
                when (activity.themeState) {

                    // In these states the request-gift button belongs to the menu only when
                    // adSkipped. The close branch mirrors the open branch, so it fades out only
                    // what was faded in.
                    ThemeState.NeedToInstall,
                    ThemeState.NeedToUpdate,
                    ThemeState.ViewOnly -> {
                        if (activity.adSkipped) AnimationHelper.fadeOut(binding.btnPlzGift, 300, 0)
                    }
                    else -> AnimationHelper.fadeOut(binding.btnPlzGift, 300, 0)
                }
                AnimationHelper.fadeOut(binding.btnSendGift, 300, 0)

                activity.updateBalloonVisibility()

            } else {
                analyst.logEvent("user_theme_info_prst_click", mapOf(
                    Pair("theme_id", activity.themeData.themeId),
                    Pair("quantity", activity.themeData.price)
                ))
                if (activity.isBalloonShowing) {
                    activity.hideKeyboard()
                }
                // Opening the menu dismisses every balloon and stops the gift balloon from popping
                // up again.
                activity.shareBalloon.dismiss()
                activity.giftBalloon.dismiss()
                activity.giftBalloon2.dismiss()
                activity.tutorialPreference.needToThemeGiftBalloonPopup = false
                // Made visible before fading in; otherwise the fade would run on a hidden view.
                binding.fabDim.visibility = View.VISIBLE
                AnimationHelper.fadeIn(binding.fabDim, 300, 0)
                when (activity.themeState) {

                    ThemeState.NeedToInstall,
                    ThemeState.NeedToUpdate,
                    ThemeState.ViewOnly -> {
                        if (activity.adSkipped) {
                            binding.btnPlzGift.visibility = View.VISIBLE
                            AnimationHelper.fadeIn(binding.btnPlzGift, 300, 0)
                        }
                    }
                    else -> {
                        binding.btnPlzGift.visibility = View.VISIBLE
                        AnimationHelper.fadeIn(binding.btnPlzGift, 300, 0)
                    }
                }
                binding.btnSendGift.visibility = View.VISIBLE
                AnimationHelper.fadeIn(binding.btnSendGift, 300, 0)

            }
        }

        fun updateThemeStatus(activity: ThemeInfoActivity, animate: Boolean = false, reload: Boolean = false, uninstall: Boolean = false) {
            // adSkipped picks which placeholder set is disabled and labelled: the bottom/footer
            // set, or the top/content set.
            if (activity.adSkipped) {
                activity.binding.bottomShimmerLayout.visibility = View.VISIBLE
                activity.binding.bottomShimmerLayout.showShimmer(true)
                activity.binding.footerLayout.isEnabled = false
                activity.binding.footerLayout.background = ContextCompat.getDrawable(activity, R.drawable.card_background)
                activity.binding.statusText.setTextColor(ContextCompat.getColor(activity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                activity.binding.statusText.text = activity.getString(R.string.after_ads)
                activity.binding.headerTitle.visibility = View.GONE
            } else {
                activity.binding.bottomShimmerLayout.visibility = View.GONE
                activity.binding.topShimmerLayout.showShimmer(true)
                activity.binding.contentLayout.isEnabled = false
                activity.binding.contentLayout.background = ContextCompat.getDrawable(activity, R.drawable.card_background)
                activity.binding.counterText.setTextColor(ContextCompat.getColor(activity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                activity.binding.counterText.text = activity.getString(R.string.after_ads)
                activity.binding.dateText.visibility = View.GONE
            }
            // Uninstall runs before the isDownloaded check, so with uninstall=true the check sees
            // the state after the uninstall call.
            if (uninstall) {
                val manager = PlayThemeManager(activity)
                manager.uninstall(activity.themeData.themeId)
            }
            if (!KeyboardTheme.isDownloaded(activity.themeData.themeId)) {
                val downloadInstallManager = ThemeDownloadInstallManager(activity, activity.autoDisposable.compositeDisposable)
                downloadInstallManager.performDownloadAndInstall(
                    activity.themeData.themeId,
                    false,
                    UserUtil.userProfile.token,
                    DownloadAndApplyThemeListener(activity, animate, reload)
                )
            } else {
                // An already downloaded theme is added to My Themes before it is applied.
                activity.addMyThemes(activity.themeData.themeId)
                activity.applyTheme(activity.themeData.themeId, animate, reload)
            }
        }

        /**
         * By default the field goes just before the first review. With no reviews the index is -1
         * and the field is appended.
         */
        fun updateReviewFields(activity: ThemeInfoActivity, index: Int = activity.reviewItems.indexOfFirst { it is ReviewViewModel }, forceRefresh: Boolean = false) {
            // A null or empty placeholder falls back to the default hint.
            val hint = activity.themeData.reviewPlaceholder?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.review_hint_default)
            val purchased = UserUtil.userProfile.buyList.any { it.productName == activity.themeData.themeId }
            // A pending action always hides the field. Otherwise a purchase, forceRefresh or
            // adSkipped shows it.
            if ((purchased || forceRefresh || activity.adSkipped) && !activity.hasPendingAction) {
                // At most one review field is ever in the list.
                if (!activity.reviewItems.any { it is ReviewFieldViewModel }) {
                    if (index == -1) {
                        activity.reviewItems.add(ReviewFieldViewModel(hint))
                    } else {
                        activity.reviewItems.add(index, ReviewFieldViewModel(hint))
                    }
                }
            } else {
                val reviewFieldIndex = activity.reviewItems.indexOfFirst { it is ReviewFieldViewModel }
                if (reviewFieldIndex != -1) {
                    activity.reviewItems.removeAt(reviewFieldIndex)
                }
            }
            activity.refreshReviewList()
        }

        fun focusEditTextDelayed(activity: ThemeInfoActivity, candidates: EditText, someDelay: Long = 200L) {
            // Focus is taken at once; the keyboard is opened only after the delay, 200 ms by
            // default.
            candidates.requestFocus()
            candidates.postDelayed(OpenKeyboardRunnable(activity, candidates), someDelay)
        }

        fun handleReaction(activity: ThemeInfoActivity, reaction: ThemeReactionType, lastReaction: ThemeReactionType?) {
            // A reaction without a label returns silently, with no request and no state change.
            val action = activity.reactionLabels[reaction] ?: return
            // Blocks a second tap from sending a duplicate request while one is still running.
            if (activity.isReactionInProgress) return
            // Only a first reaction is posted. If a reaction already exists, the new type is
            // stored and the theme info is fetched again instead.
            if (lastReaction == null) {
                activity.isReactionInProgress = true
                val apiService = RxNetworkHelper.getClient()
                apiService.addThemeReviewReaction(activity.themeData.themeId, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(ResetStateAction(activity))
                    .subscribe(
                        ReactionAddConsumer(activity, reaction),
                        ErrorDialogConsumer(activity)
                    )
                    .addTo(activity.autoDisposable)
            } else {
                activity.reactionType = reaction
                activity.fetchThemeInfo()
            }
        }
    }
}
