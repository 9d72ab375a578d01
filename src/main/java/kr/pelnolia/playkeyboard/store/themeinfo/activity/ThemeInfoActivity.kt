/*
 * Runs the store detail screen for one theme. initView reads the theme id from the intent's "_id"
 * extra, requests that theme from the server, and builds a multi-type RecyclerView from
 * reviewItems through LastAdapter. initThemePriceLayout redraws the bottom call-to-action from the
 * state that getThemeState works out from the user profile, the settings and the download status.
 * Buy, download, apply, gift, reaction and review actions start RxJava requests on the io
 * scheduler, their results go to callback classes built with this activity, and the subscriptions
 * are added to autoDisposable. Login-gated actions call UserUtil.requireLoginForResult with a
 * request code, and onActivityResult repeats the action on RESULT_OK, while shared flags such as
 * adSkipped and canShowDialog pick the branch each flow takes.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.callbacks.GiftTutorialDismissListener
import app.store.themeinfo.callback.AfterBuyToastTask
import app.store.themeinfo.callback.ErrorLogDialogConsumer
import app.store.themeinfo.callback.GiftRequestResponseConsumer
import app.store.themeinfo.callback.ReactionRemoveConsumer
import app.store.themeinfo.callback.ReactionResponseConsumer
import app.store.themeinfo.callback.ReviewActionConsumer
import app.store.themeinfo.callback.ReviewCountConsumer
import app.store.themeinfo.callback.RewardedAdListener
import app.store.themeinfo.callback.ThemeErrorConsumerFive
import app.store.themeinfo.callback.ThemeErrorConsumerFour
import app.store.themeinfo.callback.ThemeErrorReportConsumer
import app.store.themeinfo.callback.ReviewCountErrorConsumer
import app.store.themeinfo.callback.ThemeInfoErrorDialogConsumer
import app.store.themeinfo.callback.ThemeInfoReactionErrorConsumer
import app.store.themeinfo.callback.ThemeInfoErrorLogConsumer
import app.store.themeinfo.callback.ThemeInfoErrorShowConsumer
import app.store.themeinfo.callback.ThemeInfoRefreshConsumer
import app.store.themeinfo.callback.ThemeInfoReloadConsumer
import app.store.themeinfo.callback.ThemeInfoUpdateConsumer
import app.store.themeinfo.callback.ThemeInitCompleteListener
import app.store.themeinfo.callback.ThemePurchaseConsumer
import app.store.themeinfo.callback.ThemeViewAnalyticsAction
import app.store.themeinfo.callback.ThrowableDialogConsumer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import com.google.gson.Gson
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.createBalloon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.keyboardsdk.util.KeyboardUtils
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceThemeAnalytics
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import kr.pelnolia.playkeyboard.common.model.ADFormat
import kr.pelnolia.playkeyboard.common.model.ADSource
import kr.pelnolia.playkeyboard.common.model.BrandThemeType
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialBuildClickListener
import kr.pelnolia.playkeyboard.common.ui.dialog.GiftTutorialDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ShareBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.databinding.ItemLoadingRecyclerFooterBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBannerBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBrandThemeDescriptionBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoInquiryBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoLiveMotionBinding
import kr.pelnolia.playkeyboard.databinding.ItemTagBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoRelatedThemeBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReviewFieldBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTagListBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTitleBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.mytheme.main.data.MyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.KeywordPreviewBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ThemePreviewDialog
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeDescriptionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.DesignStoryViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.EmoticonDescriptionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.InquiryViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.LiveMotionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.RelatedThemeViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewFieldViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TagViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TitleViewModel
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import kr.pelnolia.playkeyboard.util.WebViewUtil
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import app.store.themeinfo.callback.CommentFocusListener
import app.store.themeinfo.callback.ErrorDialogConsumer
import app.store.themeinfo.callback.OpenKeyboardRunnable
import app.store.themeinfo.callback.ReactionAddConsumer
import app.store.themeinfo.callback.ResetStateAction
import app.store.themeinfo.callback.ThemeChargeResponseConsumer
import app.store.themeinfo.callback.ThemeErrorDialogConsumer
import app.store.themeinfo.callback.ThemeInfoButtonClickListener
import app.store.themeinfo.callback.ThemeInfoLogErrorConsumer
import app.store.themeinfo.callback.ThemeInfoResponseConsumer
import app.store.themeinfo.callback.ThemeInfoUiThreadAction
import app.store.themeinfo.callback.KeyboardLayoutListener
import app.store.themeinfo.callback.ReviewInfoListener
import app.store.themeinfo.callback.TagClickListener
import app.store.themeinfo.callback.ThemePreviewClickListener
import app.store.themeinfo.callback.ThemeSearchClickListener
import com.github.nitrico.lastadapter.Holder
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.databinding.ViewDataBinding

/**
 * MyThemeDelegate calls are forwarded to the MyThemeDelegateImpl instance created in this clause,
 * which is a different object from the private myThemeDelegate field declared below. The class
 * also implements the review and free-use bottom-sheet listener interfaces, so those sheets call
 * back into this activity.
 */
class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(R.layout.activity_theme_info), MyThemeDelegate by MyThemeDelegateImpl(),
        ReviewBottomSheetDialog.ReviewBottomSheetListener,
        FreeUseBottomSheetDialog.FreeUseBottomSheetListener {
    /**
     * Each helper here takes the activity as an explicit argument and works only through its
     * members. That includes private ones such as shareBalloon, which a companion object of the
     * same class is allowed to reach.
     */
    companion object {
        /**
         * Passed to startActivityForResult when the SNS brand participation page opens. On
         * RESULT_OK, onActivityResult refreshes reactions, the review field, the price layout and
         * the user's own review.
         */
        const val DIALOG_REQUEST_CODE = 1001

        fun getActivityBinding(activity: ThemeInfoActivity) = activity.binding
        fun getAdSize(activity: ThemeInfoActivity) = activity.adSize

        /**
         * Shows the progress overlay, then calls sendThemeGift for the current theme id; the
         * response goes to ThemeChargeResponseConsumer and errors to ThemeInfoLogErrorConsumer.
         * Because doFinally sits upstream of observeOn, ThemeInfoUiThreadAction can run on the io
         * thread rather than on the main thread. The subscription is tied to autoDisposable, so it
         * is disposed with the activity.
         */
        fun loadThemeData(activity: ThemeInfoActivity) {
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

        /**
         * The language segment is "ko" for a Korean locale and "en" otherwise. The language code,
         * then a rank path with an _id query parameter holding the current profile id, are
         * appended to a fixed base address. For example, an English user with id 42 gets the base
         * followed by "en/rank?_id=42".
         */
        fun openRankWebView(activity: ThemeInfoActivity) {
            val lang = if (Locales.isKorean()) "ko" else "en"
            val urlBuilder = StringBuilder().append("https://web.example/")
            val userId = UserUtil.userProfile.id
            WebViewUtil.openUrl(activity, urlBuilder.append(lang).append("/rank?_id=").append(userId).toString())
        }

        /**
         * Logs the share before anything else. If the share balloon is on screen, it is dismissed
         * and its tutorial flag is cleared, so updateBalloonVisibility will not bring it back.
         * launchIntent is a non-null lateinit, so the safe call does not protect against it being
         * unset; it must be initialized before this runs.
         */
        fun shareTheme(activity: ThemeInfoActivity) {
            ServiceStoreAnalytics.logShare("theme", activity.themeData.themeId)
            if (activity.shareBalloon.isShowing) {
                activity.tutorialPreference.needToThemeShareBalloonPopup = false
                activity.shareBalloon.dismiss()
            }
            activity.launchIntent?.let {
                val chooser = Intent.createChooser(it, activity.resources.getText(R.string.share_label))
                activity.startActivity(chooser)
            }
        }

        /**
         * Does nothing unless the add FAB is visible and the gift tutorial flag is still set.
         * Clearing that flag at the end limits the dialog to one showing while the preference
         * keeps its value. Both tutorial images are chosen by locale, with Korean and English
         * variants.
         */
        fun showGiftTutorialDialog(activity: ThemeInfoActivity) {
            val binding = getActivityBinding(activity)
            val tutorialPreference = activity.tutorialPreference
            if (binding.addFab.visibility == View.VISIBLE && tutorialPreference.needToThemeGiftTutorialDialog) {
                val builder = GiftTutorialDialog.Builder(activity)
                builder.callback = GiftTutorialDismissHandler(activity)
                val dialog = GiftTutorialDialog(builder.context)
                var drawable = if (Locales.isKorean()) ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial1_ko) else ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial1_en)
                dialog.layout.findViewById<ImageView>(R.id.dialogImage1).setImageDrawable(drawable)
                drawable = if (Locales.isKorean()) ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial2_ko) else ContextCompat.getDrawable(builder.context, R.drawable.gift_tutorial2_en)
                dialog.layout.findViewById<ImageView>(R.id.dialogImage2).setImageDrawable(drawable)
                val button = dialog.layout.findViewById<Button>(R.id.btn_confirm)
                button.setOnClickListener(GiftTutorialBuildClickListener(builder, dialog))
                activity.giftTutorialDialog = dialog
                // A view that still has a parent cannot be added to another window, so the dialog
                // layout is detached before dialogBuilder.show() puts it in the alert dialog.
                val parent = dialog.layout.parent
                parent?.let {
                    val parentView = it as ViewGroup
                    parentView.removeView(dialog.layout)
                }
                val alertDialog = dialog.dialogBuilder.show()
                // Transparent window background so the custom layout draws its own shape
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 280 dp is converted to pixels for a fixed dialog width, and the height wraps the
                // content.
                alertDialog.window?.setLayout(CalculateUtils.dp2px(280.0f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                alertDialog.setOnDismissListener(GiftTutorialDismissListener(dialog))
                // The tutorial cannot be cancelled with back or an outside tap, so it only closes
                // through the confirm button's GiftTutorialBuildClickListener.
                alertDialog.setCancelable(false)
                alertDialog.setCanceledOnTouchOutside(false)
                dialog.dialog = alertDialog
                tutorialPreference.needToThemeGiftTutorialDialog = false
            }
        }

        /**
         * The visibility of fabDim doubles as the open or closed state of the FAB menu. VISIBLE
         * means open, so this branch closes the menu.
         */
        fun toggleFabMenu(activity: ThemeInfoActivity) {
            val binding = activity.binding
            if (binding.fabDim.visibility == View.VISIBLE) {
                AnimationHelper.fadeOut(binding.fabDim, 300, 0)
                // In the downloaded, not-yet-downloaded and applied states, the request-gift
                // button was only shown when adSkipped was true, so it is only faded out in that
                // case. In every other state it is always faded out.
                when (activity.getThemeState()) {

                    ThemeState.NOT_DOWNLOADED,
                    ThemeState.DOWNLOADED_BUT_NOT_APPLIED,
                    ThemeState.APPLIED -> {
                        if (activity.adSkipped) AnimationHelper.fadeOut(binding.btnPlzGift, 300, 0)
                    }
                    else -> AnimationHelper.fadeOut(binding.btnPlzGift, 300, 0)
                }
                AnimationHelper.fadeOut(binding.btnSendGift, 300, 0)

                // With the menu closed, the share balloon may be shown again if its anchor is on
                // screen.
                activity.updateBalloonVisibility()

            } else {
                analyst.logEvent("user_theme_info_prst_click", mapOf(
                    Pair("theme_id", activity.themeData.themeId),
                    Pair("quantity", activity.themeData.price)
                ))
                // isBalloonShowing is only set when the new-user gift balloon appears, so the soft
                // keyboard is only hidden in that case.
                if (activity.isBalloonShowing) {
                    activity.hideKeyboard()
                }
                // Opening the menu dismisses all three balloons. It also clears the gift-balloon
                // tutorial flag, which stops showGiftBalloon from showing it again and lets
                // showNewUserGiftBalloon and the share balloon pass their flag checks.
                activity.shareBalloon.dismiss()
                activity.giftBalloon.dismiss()
                activity.giftBalloon2.dismiss()
                activity.tutorialPreference.needToThemeGiftBalloonPopup = false
                binding.fabDim.visibility = View.VISIBLE
                AnimationHelper.fadeIn(binding.fabDim, 300, 0)
                // This mirrors the closing branch. The request-gift button appears in the three
                // owned-theme states only when adSkipped is true, and in all other states it
                // always appears; the send-gift button always appears.
                when (activity.getThemeState()) {

                    ThemeState.NOT_DOWNLOADED,
                    ThemeState.DOWNLOADED_BUT_NOT_APPLIED,
                    ThemeState.APPLIED -> {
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

        /**
         * First switches the footer into a loading look. With adSkipped set, the bottom shimmer
         * and footerLayout show the after-ads text; otherwise the top shimmer and contentLayout
         * show it. It then optionally uninstalls the theme and either downloads and installs it or
         * applies it straight away. animate and reload are passed to applyTheme by position as
         * isAfterBuy and isBrand. From onThemePurchased, a paid theme bought without restore
         * arrives as animate=true and reload=false.
         */
        fun updateThemeStatus(activity: ThemeInfoActivity, animate: Boolean = false, reload: Boolean = false, uninstall: Boolean = false) {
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
            // Only applyTheme passes uninstall=true, when the theme folder is missing. The
            // uninstall runs before the isDownloaded check below, so that check then chooses the
            // download path.
            if (uninstall) {
                val manager = PlayThemeManager(activity)
                manager.uninstall(activity.themeData.themeId)
            }
            // A theme that is not downloaded goes through ThemeDownloadInstallManager, which
            // shares the activity's composite disposable. ApplyThemeAction receives the same
            // animate and reload values for use after installation.
            if (!KeyboardTheme.isDownloaded(activity.themeData.themeId)) {
                val downloadInstallManager = ThemeDownloadInstallManager(activity, activity.autoDisposable.compositeDisposable)
                downloadInstallManager.performDownloadAndInstall(
                    activity.themeData.themeId,
                    false,
                    UserUtil.userProfile.token,
                    ApplyThemeAction(activity, animate, reload)
                )
            } else {
                activity.applyThemes(activity.themeData.themeId)
                activity.applyTheme(activity.themeData.themeId, animate, reload)
            }
        }

        /**
         * The default index is the position of the first ReviewViewModel, so a new field goes just
         * above the first review. If there are no reviews, the index is -1 and the field is
         * appended at the end. For example, [Title, Tag, ReviewHeader, Review] gives index 3, and
         * the field lands between the header and the review. The hint is the theme's
         * reviewPlaceholder when it is non-empty, otherwise the default string.
         */
        fun updateReviewFields(activity: ThemeInfoActivity, index: Int = activity.reviewItems.indexOfFirst { it is ReviewViewModel }, forceRefresh: Boolean = false) {
            val hint = activity.themeData.reviewPlaceholder?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.review_hint_default)
            val purchased = UserUtil.userProfile.buyList.any { it.productName == activity.themeData.themeId }
            // The user's own review always hides the field. Otherwise a purchase, forceRefresh or
            // adSkipped shows it.
            if ((purchased || forceRefresh || activity.adSkipped) && !activity.hideReviewField) {
                // At most one ReviewFieldViewModel is kept; if one is already present, the call
                // only refreshes the list.
                if (!activity.reviewItems.any { it is ReviewFieldViewModel }) {
                    if (index == -1) {
                        activity.reviewItems.add(ReviewFieldViewModel(hint))
                    } else {
                        activity.reviewItems.add(index, ReviewFieldViewModel(hint))
                    }
                }
            } else {
                // Removing the field takes out the first match only. It does nothing when no field
                // exists.
                val reviewFieldIndex = activity.reviewItems.indexOfFirst { it is ReviewFieldViewModel }
                if (reviewFieldIndex != -1) {
                    activity.reviewItems.removeAt(reviewFieldIndex)
                }
            }
            // The list is refreshed on both paths, even when nothing was inserted or removed.
            activity.refreshReviewList()
        }

        /**
         * Focus is requested at once, and OpenKeyboardRunnable is posted on the same EditText
         * after the delay, 200 ms by default. The keyboard is therefore opened later than the
         * focus change.
         */
        fun focusEditTextDelayed(activity: ThemeInfoActivity, candidates: EditText, someDelay: Long = 200L) {
            candidates.requestFocus()
            candidates.postDelayed(OpenKeyboardRunnable(activity, candidates), someDelay)
        }

        /**
         * Returns silently when the reaction has no server label in reactionLabels, or while an
         * add request is still running. With no previous reaction, it sends addThemeReviewReaction
         * with the label. doFinally runs after observeOn, so ResetStateAction runs on the main
         * thread after success or failure. With a previous reaction, the new type is stored in
         * reactionType and fetchThemeInfo removes the old one on the server. This path does not
         * set isReactionInProgress.
         */
        fun handleReaction(activity: ThemeInfoActivity, reaction: ThemeReactionType, lastReaction: ThemeReactionType?) {
            val action = activity.reactionLabels[reaction] ?: return
            if (activity.isReactionInProgress) return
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


    var noticeDialog: SimpleDialog? = null

    /**
     * Built in initView with a message and a single OK button that does nothing beyond closing.
     */
    lateinit var confirmSimpleDialog: SimpleDialog
    var reactionCompleteDialog: SimpleReactionCompleteDialog? = null
    var reviewBottomSheet: ReviewBottomSheetDialog? = null
    var reviewInfo: ReviewInfo? = null
    var keywordPreviewSheet: KeywordPreviewBottomSheet? = null
    /**
     * Carried between screens in the "startTime" extra. initView reads it back, using the current
     * time when the extra is missing, and onNewIntent and onBackPressed pass it on unchanged.
     */
    private var startTime: Long = 0L
    var shareBottomSheet: ShareBottomSheetDialog? = null
    var giftDialog: SimpleGiftDialog? = null
    var shareDialog: SimpleDialog? = null
    var freeUseBottomSheet: FreeUseBottomSheetDialog? = null

    /**
     * Read from the "receive_present" extra in initView. applyTheme treats it as one of the
     * reasons to show confetti.
     */
    var isReceivedPresent = false
    var rewardedAd: RewardedAd? = null
    /**
     * Set from the "review" extra in initView. While true, every onResume focuses the comment box
     * and opens the keyboard.
     */
    var hasAdLoaded = false

    /**
     * Reloaded from the "free_use_ad_count" preference each time the free-use sheet is opened, and
     * handed to that sheet.
     */
    var freeUseAdCount = 0
    /**
     * Decides many branches. It selects the bottom shimmer and footer over the top shimmer and
     * content button in updateThemeStatus and applyTheme. It sends owned-theme buy clicks to
     * onBuyClicked, marks an applied theme as free in settings, and skips the exit ad.
     * onThemePurchased resets it to false.
     */
    var adSkipped = false
    /**
     * Written into the setting preference in applyTheme and passed to the live-theme customizer.
     * onThemePurchased clears it.
     */
    var expiredDate: String? = null

    /**
     * Read from the "apply" extra in onCreate.
     */
    var applyOnStart: Boolean = false
    lateinit var launchIntent: Intent
    var isAdShown: Boolean = false

    var interstitialAd: InterstitialAd? = null
    private var loadedInterstitialAd: InterstitialAd? = null
    private var isDownloading: Boolean = false
    private var isApplied: Boolean = false
    private var isPurchased: Boolean = false
    // 테마 데이터
    lateinit var themeData: ThemeData
    private var purchaseDialog: SimpleDialog? = null
    var themePreviewDialog: ThemePreviewDialog? = null
    private var deleteReviewDialog: SimpleDialog? = null
    private var reportReviewDialog: SimpleDialog? = null
    private var loginDialog: SimpleDialog? = null
    var giftTutorialDialog: GiftTutorialDialog? = null
    var reviewRatingDialog: ReviewRatingDialog? = null
    private var applyDialog: SimpleDialog? = null
    /**
     * None of the private flags from here to the end of this group is read in the code shown here.
     */
    private var isReacted: Boolean? = null
    private var reviewId: String? = null
    private var selectedReactionType: ThemeReactionType? = null
    private var isReactionRequested: Boolean = false
    private var isReviewRequested: Boolean = false

    /**
     * A second delegate instance, separate from the one the class-level delegation forwards to.
     */
    private val myThemeDelegate = MyThemeDelegateImpl()
    /**
     * Created on first use. It shares the activity's composite disposable, so its Rx work is
     * disposed together with the activity's other subscriptions.
     */
    val myThemeRepository: RealmMyThemeRepository by lazy {
        RealmMyThemeRepository(
            autoDisposable.compositeDisposable,
            this
        )
    }

    val applicationPreference: ApplicationPreference by lazy { ApplicationPreference.getInstance(this) }

    private val settingPreference: SettingPreference by lazy { SettingPreference.getInstance(this) }
    val inputMethodManager by lazy {
        applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Backs every row of the recycler, not only reviews: title, tags, banner, review field,
     * reviews, footer and others. Code changes it in place, so each change must be followed by an
     * adapter notification or refreshReviewList, or the recycler will show stale rows.
     */
    val reviewItems = arrayListOf<Any>()

    // 4 is the data-binding variable id the list items are bound to
    val lastAdapter: LastAdapter by lazy { LastAdapter(reviewItems, 4) }
    /**
     * Glide's lifecycle is forwarded by hand from onStart and onStop.
     */
    val glideRequestManager: RequestManager by lazy { Glide.with(this@ThemeInfoActivity) }
    /**
     * Only updateBalloonVisibility shows this balloon, aligned above balloonAnchorView. Touches
     * outside do not dismiss it, so shareTheme, onBuyButtonClick, onFreeUseClick,
     * onClickSendGiftButton, toggleFabMenu and the brand result path dismiss it explicitly.
     */
    private val shareBalloon: Balloon by lazy {
        createBalloon(this) {
            setArrowSize(8)
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setPaddingLeft(8)
            setPaddingTop(4)
            setPaddingRight(8)
            setElevation(0)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(8f)
            setTextResource(R.string.theme_info_share_balloon)
            setTextColorResource(android.R.color.white)
            isVisibleArrow = true
            setBackgroundColorResource(R.color.balloon_background)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Self-assignment; leaves the builder's value unchanged
            lifecycleOwner = lifecycleOwner
            setDismissWhenTouchOutside(false)
            setOnBalloonClickListener(ShareBalloonClickHandler(this@ThemeInfoActivity))
        }
    }

    /**
     * Shown above fabGift by showGiftBalloon while the gift tutorial flag is set, and dismissed
     * when the FAB menu opens.
     */
    val giftBalloon: Balloon by lazy {
        createBalloon(this) {
            setArrowSize(8)
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setPaddingLeft(8)
            setPaddingTop(4)
            setPaddingRight(8)
            setPaddingBottom(2)
            setElevation(0)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(8f)
            setTextResource(R.string.theme_info_gift_balloon)
            setTextColorResource(android.R.color.white)
            isVisibleArrow = true
            setBackgroundColorResource(R.color.balloon_background)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Self-assignment; leaves the builder's value unchanged
            lifecycleOwner = lifecycleOwner
            setDismissWhenTouchOutside(false)
            setOnBalloonClickListener(GiftBalloonClickListener(this@ThemeInfoActivity))
        }
    }

    /**
     * The request-gift balloon. showNewUserGiftBalloon shows it above fabGift, and requestGift or
     * the FAB menu dismisses it.
     */
    val giftBalloon2: Balloon by lazy {
        createBalloon(this) {
            setArrowSize(8)
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setPaddingLeft(8)
            setPaddingTop(4)
            setPaddingRight(8)
            setPaddingBottom(2)
            setElevation(0)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(8f)
            setTextResource(R.string.request_gift_balloon)
            setTextColorResource(android.R.color.white)
            isVisibleArrow = true
            setBackgroundColorResource(R.color.balloon_background)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Self-assignment; leaves the builder's value unchanged
            lifecycleOwner = lifecycleOwner
            setDismissWhenTouchOutside(false)
            setOnBalloonClickListener(GiftBalloonClickHandler(this@ThemeInfoActivity))
        }
    }
    /**
     * balloonAnchorView and themeCardView stay null until assigned. While null,
     * updateBalloonVisibility leaves their rectangles at all zeros.
     */
    var balloonAnchorView: View? = null
    var themeCardView: View? = null

    var reviewOffset = 0
    /**
     * Holds the theme id from the "_id" extra. initView throws when the extra is missing, and this
     * id is the key for the getThemeData request.
     */
    private var pendingText: String = ""
    private var giftBalloonShown: Boolean = false
    /**
     * The gift link (/gift/<id>/<code>), captured once, when the activity is constructed. Later
     * changes to it are not reflected here.
     */
    var giftLink: String = PlayApplication.instance.giftLink

    var reviewCount = 0
    val MAX_ITEMS = 20

    var isDownloadRequested: Boolean = true

    /**
     * True when the screen was opened with "fromPMenu". In that case onThemePurchased also reports
     * the purchase to the keyboard menu analytics.
     */
    private val isFromPmenu by lazy { intent.getBooleanExtra("fromPMenu", false) }
    /**
     * Computes the adaptive banner width in dp. On API 30 and above it uses the window bounds
     * minus the left and right system-bar insets; on older versions it uses the full display
     * width. The pixels are divided by the system display density, then 32 dp is subtracted. For
     * example, 1080 px at density 2.625 gives 411 dp, and 379 dp is requested.
     */
    private val mAdSize by lazy {
        val adWidthPixels: Int
        val activity = this
        adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }

        val density = Resources.getSystem().displayMetrics.density
        val adWidth = (adWidthPixels / density).toInt()

        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth - 32)
    }
    /**
     * The ad unit is picked by UserUtil.isAdmin(). onCreate sets the listener and starts loading.
     */
    val adView by lazy {
        val adView = AdView(this)
        adView.adUnitId =
            if (UserUtil.isAdmin()) "ca-app-pub-3940256099942544/6300978111" else "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adView.setAdSize(mAdSize)
        adView
    }
    val blinkAnim by lazy { AnimationUtils.loadAnimation(this, R.anim.anim_blink) }

    /**
     * The options shown in the report dialog. reportReview starts with the first option selected
     * and with the first of the seven server reason codes as the reason.
     */
    private val reportReasonClientList by lazy(ReportReasonServerProvider)
    val reportReasonServerList by lazy { listOf("1", "2", "3", "4", "5", "6", "7") }

    /**
     * Server labels for the four reaction types. handleReaction ignores any ThemeReactionType that
     * has no entry here.
     */
    val reactionLabels: Map<ThemeReactionType, String> = mapOf(
        ThemeReactionType.GOOD to "good",
        ThemeReactionType.WANT to "want",
        ThemeReactionType.CHEER to "cheer",
        ThemeReactionType.HEART to "heart"
    )

    private val activityRootView: View? by lazy { findViewById<View>(R.id.root) }
    private val keyboardOpenListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            if (!inputMethodManager.isAcceptingText) activityRootView?.clearFocus()
        }
    }
    /**
     * Added to the root view's tree observer in onResume and removed in onPause, so it only runs
     * while the screen is in the foreground.
     */
    private val globalLayoutListener by lazy { KeyboardLayoutListener(this) }
    /**
     * Used by onReviewFieldClicked to prefetch in-app review info into reviewInfo.
     */
    private val reviewManager by lazy { ReviewManagerFactory.create(this) }

    private val keywordList = ArrayList<String>()
    private var isFirstResume: Boolean = true

    /**
     * Set to true only when giftBalloon2 is shown, which makes the new-user gift balloon appear at
     * most once per activity instance. toggleFabMenu hides the keyboard while it is true.
     */
    var isBalloonShowing = false

    /**
     * A full-width size whose height equals the screen width in dp. For example, a screen 411 dp
     * wide yields AdSize(FULL_WIDTH, 411). It is exposed to other classes through getAdSize.
     */
    val adSize: AdSize by lazy {
        val screenWidth = resources.displayMetrics.run { widthPixels / density }
        AdSize(AdSize.FULL_WIDTH, screenWidth.toInt())
    }
    var errorDialog6: SimpleDialog? = null
    /**
     * Blocks further reaction adds while one is running. It is cleared through the doFinally
     * action of that request.
     */
    var isReactionInProgress = false
    var reactionType: ThemeReactionType? = null
    var giftCode: String? = null
    /**
     * When true, updateReviewFields always removes the review field, and onReviewFieldClicked
     * focuses etTestZone instead of the comment box and skips the review prefetch.
     */
    var hideReviewField: Boolean = false

    /**
     * Read from the "balloon" extra. applyTheme writes the same confetti flag into the deep link
     * under the balloon query key.
     */
    private val isBalloonOnApply: Boolean by lazy { intent.getBooleanExtra("balloon", false) }

    var isLoadingTop = false
    var isLoadingBottom = false
    /**
     * The exit interstitial shown by onBackPressed. When it is null, back behaves normally.
     */
    var interstitialAd2: InterstitialAd? = null
    var confirmDialog: SimpleDialog? = null
    var alertDialog: SimpleDialog? = null
    var blockUserDialog: SimpleDialog? = null

    // 로그인 사용자가 해당 테마를 구매했는지 여부
    var adBypassed: Boolean? = null

    /**
     * Holds the one-time tutorial flags for the gift dialog, the gift and share balloons, and the
     * NUX tutorial theme.
     */
    val tutorialPreference: TutorialPreference by lazy { TutorialPreference.getInstance(this) }

    var simpleDialog: SimpleDialog? = null
    /**
     * While true, onFreeUseClick returns at once and the free-use footer keeps its earlier text.
     * Both rewarded-ad load callbacks set it to false.
     */
    var canShowDialog = false

    /**
     * Ids of themes visited before this one in the chained detail screens. onNewIntent pushes the
     * current id, and onBackPressed pops the last one to reopen it.
     */
    val backStack: ArrayList<String> = arrayListOf()
    private var selectedReaction: ThemeReactionType? = null

    val credentialPreference: CredentialPreference by lazy { CredentialPreference.getInstance() }

    /**
     * Checked with isInitialized in onDestroy, because reading an unset lateinit throws.
     */
    lateinit var giftSuccessDialog: SimpleDialog
    var fileExists = false


    val tagList = ArrayList<String>()

    lateinit var targetIntent: Intent
    var code: String? = null
    var type: ThemeReactionType? = null
    var isThemeLoaded = false
    var isTutorialDone = false
    var keywordPreviewBottomSheet: KeywordPreviewBottomSheet? = null
    var applyThemeDialog: SimpleGiftDialog? = null
    var messageDialog: SimpleDialog? = null

    /**
     * initThemePriceLayout switches on the ordinal of these constants, not on the constants
     * themselves. Reordering or inserting a constant therefore changes which footer layout each
     * state gets.
     */
    enum class ThemeState {
        NOT_LOGGED_IN,
        ENOUGH_GEM,
        NOT_ENOUGH_GEM,
        ENOUGH_CANDY,
        NOT_ENOUGH_CANDY,
        NOT_DOWNLOADED,
        DOWNLOADED_BUT_NOT_APPLIED,
        PARTICIPATE_POSSIBLE_BRAND,
        PARTICIPATE_DONE_BRAND,
        APPLIED
    }

    // applyTheme: 테마 적용 요청 (적용 → 광고 → 축하 효과)
    fun applyTheme(
        themeId: String,
        isAfterBuy: Boolean,
        isBrand: Boolean
    ) {
        // Confetti is shown for a deep link with balloon=true, after a buy, for a brand theme, or
        // for a received present. Through updateThemeStatus, isAfterBuy and isBrand carry that
        // method's animate and reload values.
        val showConfetti = isBalloonOnApply || isAfterBuy || isBrand || isReceivedPresent

        // theme 폴더 정상 여부 체크
        val themeDir = File(filesDir, "theme/$themeId")
        // When the installed files are missing, updateThemeStatus uninstalls the theme and
        // downloads it again, and this call ends without saving any setting.
        if (!themeDir.exists()) {
            updateThemeStatus(this@ThemeInfoActivity, uninstall = true)
            return
        }

        // 키보드 세팅 여부 체크
        if (!KeyboardUtils.checkKeyboardSetDefault(this@ThemeInfoActivity)) {
            // Saves a deep link back to this theme, with apply=true and the confetti flag as
            // balloon, then opens KeyboardEnableActivity and stops. For theme id t1 with confetti,
            // the stored path is "/theme/t1?apply=true&balloon=true".
            PlayApplication.instance
                .updateDeepLink("/theme/${themeData.themeId}?apply=true&balloon=$showConfetti")
            Intent(this@ThemeInfoActivity, KeyboardEnableActivity::class.java)
                .also { startActivity(it) }
            return
        }

        // 설정 저장
        val prevThemeId = settingPreference.themeId
        settingPreference.apply {
            this.expiredDate = this@ThemeInfoActivity.expiredDate
            // The applied theme is recorded as free when its price is 0 or while adSkipped is set.
            isThemeFree = (themeData.price == 0 || adSkipped)
            setThemeId(themeId)
        }
        // The keyboard service reloads only after the preference writes above, so it picks up the
        // new theme id and the free flag.
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()
        ServiceThemeAnalytics
            .logThemeApply(themeId, Locales.getLocale(PlayApplication.instance.applicationContext))
        applyThemes(prevThemeId, themeId)

        // Stops whichever shimmer updateThemeStatus started: the bottom one when adSkipped is set,
        // the top one otherwise.
        if (adSkipped) binding.bottomShimmerLayout.hideShimmer() else binding.topShimmerLayout.hideShimmer()

        // 브랜드 테마는 바로 이동, 무료는 전면광고 표시
        if (themeData.paymentType != PaymentType.BRAND && themeData.price == 0) {
            // For a free non-brand theme with a loaded interstitial, the theme opens from the ad's
            // dismiss or failure callback. Without a loaded ad, it opens at once, just as it does
            // for paid and brand themes.
            interstitialAd?.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        openThemeOrCustomize()
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        openThemeOrCustomize()
                    }
                }
                ServicePurchaseAnalytics.logWatchAd(
                    "THEME_APPLY",
                    ADFormat.INTERSTITIAL, true, ADSource.ADMOB
                )
                show(this@ThemeInfoActivity)
            } ?: openThemeOrCustomize()
        } else {
            openThemeOrCustomize()
        }

        // 축하 효과
        if (showConfetti) {
            // Bursts 120 particles from the horizontal centre and a quarter of the height of
            // confettiView. They fly in directions from 0 to 359 degrees at speeds 1 to 5, live 3
            // seconds and fade out.
            binding.confettiView.let {
                ParticleSystem(it).apply {
                    addColors(ContextCompat.getColor(this@ThemeInfoActivity, R.color.colorPrimaryDark),
                        ContextCompat.getColor(this@ThemeInfoActivity, R.color.orange),
                        ContextCompat.getColor(this@ThemeInfoActivity, R.color.colorAccent))
                    setDirection(0.0, 359.0)
                    setSpeed(1.0f, 5.0f)
                    setPosition(it.x + it.width / 2, it.y + it.height / 4)
                    addSizes(Size(8), Size(12))
                    setFadeOutEnabled(true)
                    addShapes(Shape.Circle, Shape.Square)
                    setTimeToLive(3000L)
                    burst(120)
                }
            }
        }

        // The after-buy toast task runs 500 ms later on the looper of the calling thread.
        // isAfterBuy is passed so the task can tell a purchase apart.
        Handler().postDelayed(AfterBuyToastTask(isAfterBuy, this), 500L)
        // Redraws the footer now that the theme id in settings matches, which getThemeState
        // reports as APPLIED.
        initThemePriceLayout()

        if (isBrand) {
            ServiceStoreAnalytics.logBrandThemeDone(themeId, themeData.brandType.name)
        }

        // Until the NUX tutorial is done, the applied theme is stored as the tutorial theme. A
        // live theme opens NUXTutorialActivity and leaves the done flag unset; a non-live theme
        // marks the tutorial done at once.
        if (!tutorialPreference.isNUXDone) {
            tutorialPreference.apply {
                this.tutorialThemeId = themeData.themeId
                this.isTutorialThemeLive = themeData.isLiveTheme
            }
            PlayKeyboardService.reloadPreferences()
            if (themeData.isLiveTheme) {
                startActivity(Intent(this@ThemeInfoActivity, NUXTutorialActivity::class.java))
            } else {
                tutorialPreference.isNUXDone = true
            }
        }
    }

    /**
     * Updates local state after a buy or a restore. It clears adSkipped and expiredDate, shows the
     * review field, bumps the title row's download count, refreshes the profile, stores the theme
     * in the local my-theme repository, and finally downloads or applies it. Analytics for the buy
     * are skipped when isRestore is true.
     */
    fun onThemePurchased(isRestore: Boolean) {
        if (isFromPmenu) {
            ServiceKeyboardPmenuAnalytics.onUserThemeBuy(themeData.themeId, "IN_APP")
        }
        // 구매 상태 업데이트
        adSkipped = false
        expiredDate = null
        PlayKeyboardService.reloadPreferences()

        // 분석 로그
        if (!isRestore) analyst.logEvent("user_theme_buy", mapOf("theme_id" to themeData.themeId))

        // 플래그 업데이트 → UI 반영
        updateReviewFields(this@ThemeInfoActivity, forceRefresh = true)
        val titleModel = reviewItems.find { it is TitleViewModel } as? TitleViewModel
        // Adds one to the title row's download count, turning 41 into 42, and treats a null count
        // as 0 so the result is 1. Nothing is assigned when there is no title row.
        titleModel?.downloadCount = titleModel?.downloadCount?.plus(1) ?: 1
        reviewItems.indexOfFirst { it is TitleViewModel }.takeIf { it != -1 }
            ?.let { lastAdapter.notifyItemChanged(it) }

        // 유저 프로필 강제 업데이트
        if (UserUtil.isLoggedIn()) {
            // The refreshed profile is not read here. Both handlers are empty, so success and
            // failure are ignored.
            val disposable = UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                .subscribe({}, {})
            autoDisposable.add(disposable)
        }

        // 내 테마 저장소에 구매 테마 저장
        myThemeRepository.updateThemeState(
            MyThemeData(
                themeData.creator,
                themeData.isLiveTheme,
                themeData.themeId,
                themeData.imageUrl,
                themeData.name,
                PlayTimeParser.getSystemTime(),
                false,
                themeData.paymentType,
                themeData.price,
                false,
                null
            ), false, false
        )

        // MyTheme 목록에 반영
        applyThemes(themeData.themeId)

        // Passes animate = price is non-zero and reload = isRestore. A 30-gem theme bought fresh
        // therefore reaches applyTheme with isAfterBuy true and isBrand false, which shows
        // confetti.
        updateThemeStatus(this@ThemeInfoActivity, themeData.price != 0, isRestore)
    }

    /**
     * Returns when themeData is unset, when the theme has its own banner image, or for brand
     * themes. Otherwise it swaps the existing BannerViewModel for a new one built around the given
     * view at the same position and notifies only that row. With no banner row, nothing changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateBanner(view: View?) {
        if (!::themeData.isInitialized) return
        if (themeData.bannerImageUrl.isNotEmpty()) return
        if (themeData.paymentType == PaymentType.BRAND) return
        reviewItems.indexOfFirst { it is BannerViewModel }.takeIf { it != -1 }
            ?.let {
                reviewItems.removeAt(it)
                reviewItems.add(it, BannerViewModel(null, null, false, view, true))
                lastAdapter.notifyItemChanged(it)
            }
    }

    /**
     * Compares global on-screen rectangles. When the theme card's bottom edge is at or above the
     * toolbar's bottom edge, the share balloon is dismissed. For example, a card bottom of 180 px
     * against a toolbar bottom of 200 px dismisses it. Otherwise, once the anchor's top edge is
     * below the toolbar, the balloon is shown if the anchor is displayed, the share flag is still
     * set and the gift-balloon flag is already cleared.
     */
    fun updateBalloonVisibility() {
        val currentCardRect = Rect()
        val toolbarRect = Rect()
        val anchorRect = Rect()
        themeCardView?.getGlobalVisibleRect(currentCardRect)
        binding.toolbar.getGlobalVisibleRect(toolbarRect)
        balloonAnchorView?.getGlobalVisibleRect(anchorRect)
        val currentCardRectBottom = currentCardRect.bottom
        val toolbarRectBottom = toolbarRect.bottom
        val anchorRectTop = anchorRect.top

        // 카드가 툴바 뒤로 가려지면 말풍선을 숨기고, 앵커가 보이면 말풍선을 띄움
        if (shareBalloon.isShowing && (currentCardRectBottom <= toolbarRectBottom)) {
            shareBalloon.dismiss()
        } else if (anchorRectTop > toolbarRectBottom) {
            val shareBalloonAnchor = balloonAnchorView ?: return
            if (!shareBalloon.isShowing && shareBalloonAnchor.isShown) {
                if (tutorialPreference.needToThemeShareBalloonPopup && !tutorialPreference.needToThemeGiftBalloonPopup) {
                    shareBalloon.showAlignTop(shareBalloonAnchor)
                }
            }
        }
    }

    /**
     * Any view in the window gives the same window token, so choosing emailInput or nameInput by
     * emptyLayout's visibility only decides which token is used. The whole window's soft keyboard
     * is hidden either way.
     */
    fun hideKeyboard() {
        binding.apply {
            val currentFocus =
                if (emptyLayout.visibility == View.VISIBLE) emailInput else nameInput
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken, 0
            )
        }
    }

    /**
     * Removes the user's existing reaction for this theme on the server. ReactionRemoveConsumer
     * handles the reply, and handleReaction sets reactionType beforehand so the new choice is
     * kept.
     */
    fun fetchThemeInfo() {
        val serverApi = RxNetworkHelper.getClient()
        val disposable = serverApi.removeThemeReviewReaction(themeData.themeId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                ReactionRemoveConsumer(this),
                ThrowableDialogConsumer(this)
            )
        autoDisposable.add(disposable)
    }

    fun requestMyReview(requestCode: Int) {
        val serverApi = RxNetworkHelper.getClient()
        // requestCode is passed to both the analytics action and the consumer, so the action code
        // reaches the handler that receives the fetched review.
        val disposable = serverApi.getMyThemeReview(themeData.themeId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ThemeViewAnalyticsAction(this, requestCode)).subscribe(
                ReviewActionConsumer(this, requestCode),
                ThemeInfoErrorShowConsumer(this)
            )
        autoDisposable.add(disposable)
    }

    /**
     * The next-page load and the count-only load are tracked separately, so one of each can be in
     * flight at once. A repeat of the same kind is dropped while its flag is set, and nothing in
     * this method clears the flag.
     */
    fun loadReviews(loadNextPage: Boolean) {
        if (loadNextPage) {
            if (isLoadingTop) return
            isLoadingTop = true
        } else {
            if (isLoadingBottom) return
            isLoadingBottom = true
        }

        val serverApi = RxNetworkHelper.getClient()
        // Both modes send the same getThemeReviewCount request. Only the loadNextPage value passed
        // to ReviewCountConsumer tells the two apart.
        val disposable = serverApi.getThemeReviewCount(themeData.themeId, true).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                ReviewCountConsumer(this, loadNextPage),
                ReviewCountErrorConsumer(this)
            )
        autoDisposable.add(disposable)
    }

    /**
     * Checks are made in order. First, a theme that is the current setting is APPLIED. For a
     * logged-in user, a bought theme maps to its download state, a CANDY theme compares price with
     * level and a GEM theme compares price with point. For a logged-out user, a theme in
     * MainActivity.myThemeIds maps to its download state and other non-brand themes give
     * NOT_LOGGED_IN. Every other case, including a logged-in, unbought theme whose payment type is
     * neither CANDY nor GEM, ends at PARTICIPATE_POSSIBLE_BRAND.
     */
    fun getThemeState(): ThemeState {
        val state = UserUtil.userProfile
        val currentUseThemeId = settingPreference.themeId
        val info = themeData

        // 해당 테마를 사용 중인 경우
        if (currentUseThemeId == info.themeId) {
            return ThemeState.APPLIED
        }
        // 로그인 되어있는 경우
        if (UserUtil.isLoggedIn()) {
            // Each logged-in call rewrites adBypassed, which onBackPressed reads later to skip the
            // exit ad. It stays null until this branch runs.
            adBypassed = state.buyList.any { it.productName == info.themeId }
            if (adBypassed as Boolean) {
                if (settingPreference.themeId != info.themeId) {
                    return if (KeyboardTheme.isDownloaded(info.themeId)) {
                        ThemeState.DOWNLOADED_BUT_NOT_APPLIED
                    } else {
                        ThemeState.NOT_DOWNLOADED
                    }
                }

                return when (info.paymentType) {
                    PaymentType.BRAND -> ThemeState.PARTICIPATE_DONE_BRAND

                    else -> ThemeState.APPLIED
                }
            } else {
                when (info.paymentType) {
                    PaymentType.CANDY -> {
                        // Equal amounts count as enough: price 30 with level 30 gives
                        // ENOUGH_CANDY, and level 29 gives NOT_ENOUGH_CANDY.
                        return if (info.price > state.level) {
                            ThemeState.NOT_ENOUGH_CANDY
                        } else {
                            ThemeState.ENOUGH_CANDY
                        }
                    }

                    PaymentType.GEM -> {
                        // A free GEM theme with price 0 always lands in ENOUGH_GEM, which
                        // onBuyButtonClick treats as an immediate download.
                        return if (info.price > state.point) {
                            ThemeState.NOT_ENOUGH_GEM
                        } else {
                            ThemeState.ENOUGH_GEM
                        }
                    }

                    else -> {
                    }
                }
            }
        } else if (MainActivity.myThemeIds.contains(info.themeId)) {
            // 로그아웃 상황에서 예전에 구매했던 테마인 경우
            return if (settingPreference.themeId != info.themeId) {
                if (KeyboardTheme.isDownloaded(info.themeId)) {
                    ThemeState.DOWNLOADED_BUT_NOT_APPLIED
                } else {
                    ThemeState.NOT_DOWNLOADED
                }
            } else {
                when (info.paymentType) {
                    PaymentType.BRAND -> ThemeState.PARTICIPATE_DONE_BRAND

                    else -> ThemeState.APPLIED
                }
            }

        } else if (info.paymentType != PaymentType.BRAND) {
            return ThemeState.NOT_LOGGED_IN
        }

        return ThemeState.PARTICIPATE_POSSIBLE_BRAND
    }

    /**
     * Shows the loaded rewarded ad with a RewardedAdListener wrapping f. rewardedAd is not cleared
     * here, so it still holds the same ad after showing.
     */
    override fun onFreeUseRequested(f: () -> Unit) {
        val rewardedAdCallback = RewardedAdListener(this, f)
        val ad = rewardedAd
        if (ad == null) {
            // 광고가 준비되지 않은 경우 안내 다이얼로그 표시
            val builder = SimpleDialog.Builder(this)
            builder.setTitle(R.string.theme_free_use_ad_not_ready_title)
            builder.setMessage(R.string.theme_free_use_ad_not_ready_message)
            builder.setRightButton(kr.pelnolia.keyboardsdk.R.string.btn_close, false) { dialog -> dialog.dismiss() }
            noticeDialog = builder.build()
            noticeDialog!!.show(true)
        } else {
            ad.show(this, rewardedAdCallback)
        }
    }

    /**
     * Ends the gift-link session whose request failed: the stored link is dropped, so later
     * screens don't request it again.
     */
    fun resetSession() {
        PlayApplication.instance.giftLink = ""
    }

    /**
     * Fetches the theme's review reactions and hands them to ReactionResponseConsumer. Errors go
     * to ThemeInfoReactionErrorConsumer.
     */
    fun requestThemeInfo() {
        RxNetworkHelper.getClient()
            .getThemeReviewReactions(themeData.themeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ReactionResponseConsumer(this),
                ThemeInfoReactionErrorConsumer(this),
            )
            .addTo(autoDisposable)
    }

    /**
     * Logs the report click, plus a second event for logged-out users. reportReview then handles
     * the login gate and the dialog.
     */
    override fun onReport(review: ReviewViewModel, position: Int) {
        val reviewId = review._id

        val themeId = themeData.themeId

        analyst.logEvent("user_theme_info_review_report_click", mapOf("theme_id" to themeId))

        if (!UserUtil.isLoggedIn()) {
            analyst.logEvent("user_theme_info_review_report_login")
        }
        reportReview(reviewId, position)
    }

    /**
     * Returns when themeData is unset. Otherwise it re-enables the content and footer buttons,
     * wires their clicks, and sets the footer text from the current state. Because the click
     * handlers call getThemeState again, a click uses the state at click time rather than the
     * state drawn here.
     */
    fun initThemePriceLayout() {
        if (!::themeData.isInitialized) return
        binding.contentLayout.visibility = View.VISIBLE

        // The gift FAB and its menu exist only for GEM themes with a non-zero price.
        // showGiftBalloon and showNewUserGiftBalloon are both tried, and their own checks keep the
        // two from showing together.
        if (themeData.paymentType == PaymentType.GEM && themeData.price != 0) {
            binding.fabGift.visibility = View.VISIBLE
            binding.fabGift.setSafeOnClickListener(GiftBalloonClickListener(this@ThemeInfoActivity))
            binding.fabDim.setSafeOnClickListener { toggleFabMenu(this@ThemeInfoActivity) }

            binding.btnPlzGift.setSafeOnClickListener {
                toggleFabMenu(this@ThemeInfoActivity)
                analyst.logEvent(
                    "user_theme_info_req_prst_click",
                    mapOf("theme_id" to themeData.themeId, "quantity" to themeData.price)
                )
                requestGift()
            }
            binding.btnSendGift.setSafeOnClickListener {
                toggleFabMenu(this@ThemeInfoActivity)
                analyst.logEvent(
                    "user_theme_info_give_prst_click",
                    mapOf("theme_id" to themeData.themeId, "quantity" to themeData.price)
                )
                onClickSendGiftButton()
            }

            showGiftBalloon()
            showNewUserGiftBalloon()
        }

        binding.counterText.setTextColor(Color.WHITE)
        binding.contentLayout.apply {
            isEnabled = true
            background = ContextCompat.getDrawable(this@ThemeInfoActivity, R.drawable.bg_cta_button_selector)
            // The state name logged here, for example NOT_ENOUGH_GEM, is worked out at click time.
            this.setSafeOnClickListener {
                val themeId = themeData.themeId
                val value = getThemeState().name
                analyst.logEvent(
                    "user_theme_info_button_click",
                    mapOf("value" to value, "theme_id" to themeId)
                )
                if(!UserUtil.isLoggedIn()) {
                    analyst.logEvent("user_theme_info_button_login")
                }
                onBuyButtonClick()
            }
        }


        binding.footerLayout.apply {
            isEnabled = true
            background =
                ContextCompat.getDrawable(this@ThemeInfoActivity,  R.drawable.bg_cta_button_selector_active)
            this.setSafeOnClickListener {
                onFreeUseClick()
            }
        }
        binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack))

        // The ordinals are 0 NOT_LOGGED_IN, 1 ENOUGH_GEM, 2 NOT_ENOUGH_GEM, 3 ENOUGH_CANDY, 4
        // NOT_ENOUGH_CANDY, 5 NOT_DOWNLOADED, 6 DOWNLOADED_BUT_NOT_APPLIED, 7
        // PARTICIPATE_POSSIBLE_BRAND, 8 PARTICIPATE_DONE_BRAND and 9 APPLIED.
        when (getThemeState().ordinal) {
            // A logged-out user sees the save-immediately text for a free theme and the
            // buy-with-price text otherwise. The free-use subtitle and footer text are only set
            // while canShowDialog is false.
            0 -> {
                binding.run {
                    counterText.text = getString(if (themeData.price == 0) R.string.theme_save_immediately else R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // ENOUGH_GEM repeats the logged-out layout, including the free-theme text when the
            // price is 0.
            1 -> {
                binding.run {
                    counterText.text = getString(if (themeData.price == 0) R.string.theme_save_immediately else R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // States 2 to 4 always show the buy-with-price text, because only free GEM themes can
            // reach the zero-price wording in states 0 and 1.
            2 -> {
                binding.run {
                    counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            3 -> {
                binding.run {
                    counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            4 -> {
                binding.run {
                    counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                    dateText.visibility = View.VISIBLE
                    bottomShimmerLayout.visibility = View.VISIBLE
                    if (!canShowDialog) {
                        footerLayout.apply {
                            statusText.text = getString(R.string.theme_free_use_of_brand_sub_button)
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // For an owned theme that is not downloaded, adSkipped keeps the price text and shows
            // a disabled-looking footer. Without adSkipped, the content button shows the
            // reviewing-status text and the date and bottom shimmer are hidden.
            5 -> {
                binding.run {
                    if (adSkipped) {
                        counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                        dateText.visibility = View.VISIBLE
                        statusText.text =
                            getString(R.string.theme_reviewing_status)
                        subtitle.visibility = View.GONE
                        bottomShimmerLayout.visibility = View.VISIBLE

                        footerLayout.background =
                            ContextCompat.getDrawable(this@ThemeInfoActivity, R.drawable.bg_cta_button_selector_active_disabled)
                        statusText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                    } else {
                        binding.run {
                            counterText.text =  getString(R.string.theme_reviewing_status)
                            dateText.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    }
                }
            }

            // Same structure as the previous state, using the immediate variant of the
            // reviewing-status string.
            6 -> {
                binding.run {
                    if (adSkipped) {
                        counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                        dateText.visibility = View.VISIBLE
                        statusText.text=
                            getString(R.string.theme_reviewing_status_immediately)
                        subtitle.visibility = View.GONE
                        bottomShimmerLayout.visibility = View.VISIBLE

                        footerLayout.background =
                            ContextCompat.getDrawable(
                                this@ThemeInfoActivity,
                                R.drawable.bg_cta_button_selector_active_disabled
                            )
                        statusText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                    } else {
                        binding.run {
                            counterText.text =
                                 getString(R.string.theme_reviewing_status_immediately)
                            dateText.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    }
                }
            }

            // Brand themes show only the participate or participation-done text on the content
            // button, with no date or bottom shimmer.
            7 -> {
                binding.run {
                    counterText.text = getString(R.string.theme_brand_participate)
                    dateText.visibility = View.GONE
                    bottomShimmerLayout.visibility = View.GONE
                }
            }

            8 -> {
                binding.run {
                    counterText.text = getString(R.string.theme_brand_participate_done)
                    dateText.visibility = View.GONE
                    bottomShimmerLayout.visibility = View.GONE
                }
            }

            // For an applied theme with adSkipped set, a live theme gets a disabled footer
            // labelled private, and a non-live theme keeps the price text without the shimmer.
            // Without adSkipped, a live theme shows the private text, while a non-live theme
            // disables the content button and shows the countdown-finished text.
            9 -> {
                binding.run {
                    if (adSkipped) {
                        if (themeData.isLiveTheme) {
                            counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                            dateText.visibility = View.VISIBLE
                            statusText.text = getString(R.string.theme_private)
                            subtitle.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.VISIBLE

                            footerLayout.background =
                                ContextCompat.getDrawable(
                                    this@ThemeInfoActivity,
                                    R.drawable.bg_cta_button_selector_active_disabled
                                )
                            statusText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                        } else {
                            counterText.text = getString(R.string.theme_immediately_buy_with_price, themeData.price)
                            dateText.visibility = View.VISIBLE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    } else {
                        binding.run {
                            when {
                                themeData.isLiveTheme -> {
                                    counterText.text = getString(R.string.theme_private)
                                }

                                else -> {
                                    contentLayout.apply {
                                        isEnabled = false
                                        background =
                                            ContextCompat.getDrawable(
                                                this@ThemeInfoActivity,
                                                R.drawable.bg_cta_button_selector_active_disabled
                                            )
                                    }
                                    counterText.setTextColor(ContextCompat.getColor(this@ThemeInfoActivity, kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
                                    counterText.text =
                                        getString(R.string.theme_page_count_down_finished)
                                }
                            }

                            dateText.visibility = View.GONE
                            bottomShimmerLayout.visibility = View.GONE
                        }
                    }
                }
            }

            else -> {}
        }

        // Buy-only, free and brand themes never show the bottom shimmer layout
        if (themeData.isOnlyBuy || themeData.price == 0 || themeData.paymentType == PaymentType.BRAND) {
            binding.bottomShimmerLayout.visibility = View.GONE
        }

        // A free theme never shows the date text, whatever the state branch set.
        if (themeData.price == 0) {
            binding.dateText.visibility = View.GONE
        }
    }

    /**
     * True in the four states where the user already owns or has joined the theme.
     * onReviewFieldClicked uses it to decide on prefetching in-app review info.
     */
    fun isDownloadedOrApplied() = getThemeState() in listOf(
        ThemeState.NOT_DOWNLOADED, ThemeState.DOWNLOADED_BUT_NOT_APPLIED,
        ThemeState.PARTICIPATE_DONE_BRAND, ThemeState.APPLIED
    )


    /**
     * Sets the global ad request configuration from the user's age before every load, initializes
     * MobileAds and loads one rewarded ad. Both load outcomes clear canShowDialog, stop the bottom
     * shimmer and redraw the footer.
     */
    fun loadRewardedAd() {
        val requestConfiguration = RequestConfiguration.Builder()
            .apply {
                // Users for whom CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth) is false get child-directed treatment
                // and a G content rating cap; adults get only the "not child-directed" tag and no
                // rating cap.
                if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
                    setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                    )
                } else {
                    setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                    )
                    // 최상위 연령 등급 G
                    setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                }
            }
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        MobileAds.initialize(PlayApplication.instance)
        val adRequest = AdManagerAdRequest.Builder().build()

        val test: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            // rewardedAd keeps its earlier value on failure, which is null on a first load.
            // onFreeUseRequested then shows the not-ready notice.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                canShowDialog = false
                binding.bottomShimmerLayout.hideShimmer()
                initThemePriceLayout()
            }

            override fun onAdLoaded(p0: RewardedAd) {
                super.onAdLoaded(p0)
                canShowDialog = false
                binding.bottomShimmerLayout.hideShimmer()
                initThemePriceLayout()
                // rewardedAd is assigned after initThemePriceLayout(), so that refresh still sees
                // the previously stored ad.
                rewardedAd = p0
            }
        }

        // The unit id is chosen by isMarketingAgreed, the same profile flag that shows the admin
        // toast in the buy and gift paths.
        val adUnitId = if (UserUtil.userProfile.isMarketingAgreed) {
            // internal test
            "ca-app-pub-3940256099942544/5224354917" // Google test rewarded ad unit ID
        } else {
            // release data
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }

        RewardedAd.load(
            PlayApplication.instance,
            adUnitId,
            adRequest,
            test)
    }


    /**
     * Shows the progress overlay and calls buyTheme for the current theme. The result goes to
     * ThemePurchaseConsumer. As in loadThemeData, doFinally sits upstream of observeOn and can run
     * on the io thread.
     */
    fun fetchThemeData() {
        binding.progressLayout.visibility = View.VISIBLE
        val disposable = RxNetworkHelper.getClient()
            .buyTheme(themeData.themeId)
            .subscribeOn(Schedulers.io())
            .doFinally(ThemeInfoUiThreadAction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ThemePurchaseConsumer(this),
                ThemeInfoErrorLogConsumer(this)
            )
        autoDisposable.add(disposable)
    }

    /**
     * Dispatches on the current theme state, after dismissing the share balloon and showing the
     * admin toast when isMarketingAgreed is set. The login branches use request code 7, so
     * onActivityResult calls this method again after a successful login.
     */
    fun onBuyButtonClick() {
        shareBalloon.dismiss()
        val profile = UserUtil.userProfile
        if (profile.isMarketingAgreed){
            // 어드민 계정일 때 안내 메시지
            val toastMsg = getString(R.string.admin_toast_message)
            Toaster.toast(this@ThemeInfoActivity, toastMsg)
        }
        when (getThemeState()) {
            ThemeState.NOT_LOGGED_IN -> UserUtil.requireLoginForResult(this@ThemeInfoActivity, 7)
            ThemeState.ENOUGH_GEM -> {
                // A free GEM theme is bought through the server when logged in. Otherwise it is
                // treated as bought locally through onThemePurchased.
                if (themeData.price == 0){
                    // 무료 테마면 바로 다운로드 요청
                    if (UserUtil.isLoggedIn()){
                        fetchThemeData()
                    }else{
                        onThemePurchased(false)
                    }
                }else{
                    showBuyDialog()
                }
            }

            // The gem shortfall is charged first, then the gift request follows; see
            // showChargeGemAndBuyDialog.
            ThemeState.NOT_ENOUGH_GEM -> showChargeGemAndBuyDialog()

            ThemeState.ENOUGH_CANDY -> ThemeBuyDialog.newInstance(
                themeData.name,
                themeData.price,
                themeData.themeId,
                false,
                giftCode
            ) { onThemePurchased(false) }.showDialog(supportFragmentManager, "theme_buy_dialog")

            // The third argument is price minus profile.level; for example price 30 and
            // level 12 pass 18.
            ThemeState.NOT_ENOUGH_CANDY -> CashChargeDialog.newInstance(
                themeData.themeId,
                false,
                themeData.price - profile.level,
                themeData.lang,
                giftCode
            ) {
                // A charge dialog result of 0 from a logged-in user refreshes the profile and
                // passes it to ThemeInfoUpdateConsumer. Any other result does nothing.
                if (it == 0 && UserUtil.isLoggedIn()) {
                    val disposable = UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                        .subscribe(ThemeInfoUpdateConsumer(this@ThemeInfoActivity), {})
                    autoDisposable.add(disposable)
                }
            }.showDialog(supportFragmentManager, "cash_charge_dialog")

            // When adSkipped is set, an owned theme in this state and in the two below goes
            // through onBuyClicked. Otherwise it is downloaded or applied.
            ThemeState.NOT_DOWNLOADED -> {
                if (adSkipped)
                    onBuyClicked()
                else
                    updateThemeStatus(this@ThemeInfoActivity)
            }

            // 다운로드 되고 적용안된 상태
            ThemeState.DOWNLOADED_BUT_NOT_APPLIED -> {
                if (adSkipped)
                    onBuyClicked()
                else
                    applyTheme(themeData.themeId, false, false)
            }
            ThemeState.PARTICIPATE_POSSIBLE_BRAND -> {
                // The brand actions only run when requireLoginForResult returns true. A logged-out
                // user gets the login screen with code 7 instead.
                if (UserUtil.requireLoginForResult(this@ThemeInfoActivity, 7)) {
                when (themeData.brandType){
                    BrandThemeType.SNS -> {
                        // The SNS page receives the whole theme as JSON in the "themeData" extra
                        // and reports back under DIALOG_REQUEST_CODE.
                        val intent: Intent = Intent(this@ThemeInfoActivity, BrandThemeParticipatePageActivity::class.java)
                        val gson: Gson = Gson()
                        intent.putExtra("themeData", gson.toJson(themeData))

                        startActivityForResult(intent, DIALOG_REQUEST_CODE)
                    }
                    BrandThemeType.ACTION -> {
                        val intent: Intent?
                        try {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(themeData.brandAction))
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (e: ActivityNotFoundException) {
                            logger.log(e)
                            WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                        }
                        // Participation is registered on the server after the open attempt,
                        // whether the external app or the web view was used.
                        val disposable = RxNetworkHelper.getClient()
                            .registerThemeBrand(themeData.themeId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ThemeErrorReportConsumer(this@ThemeInfoActivity),
                                ThemeInfoErrorDialogConsumer(this@ThemeInfoActivity)
                            )
                        autoDisposable.add(disposable)
                    }
                    BrandThemeType.PARTICIPATION -> {
                        WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                    }
                    }
                }
            }
            ThemeState.PARTICIPATE_DONE_BRAND->{
                // A brand theme that is already joined reopens its destination without registering
                // again. Only the SNS case reads brandPayload.step1.action.
                when (themeData.brandType){
                    BrandThemeType.SNS -> {
                        // After participation, Action brands open brandPayload.step1.action rather
                        // than brandAction, with the same web view fallback as BrandAction.
                        try {
                            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(themeData.brandPayload.step1.action))
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            logger.log(e)
                            WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandPayload.step1.action)
                        }
                    }
                    BrandThemeType.ACTION -> {
                        val intent: Intent?
                        try {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(themeData.brandAction))
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (e: ActivityNotFoundException) {
                            logger.log(e)
                            WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                        }
                    }
                    BrandThemeType.PARTICIPATION -> {
                        WebViewUtil.openWebView(this@ThemeInfoActivity, themeData.brandAction)
                    }
                }
            }
            // 다운로드 되고 적용된 상태
            ThemeState.APPLIED -> {
                // With adSkipped set, an applied theme still goes to the gem purchase. Otherwise
                // only a live theme reacts, by opening the customizer with the expiredDate field;
                // a non-live theme does nothing.
                if (adSkipped)
                    onBuyClicked()
                else if (themeData.isLiveTheme) {
                    val intent = Intent(this@ThemeInfoActivity, CustomLiveThemeActivity::class.java)
                    intent.putExtra("themeId", themeData.themeId)
                    intent.putExtra("isThemeFree", themeData.price == 0)
                    intent.putExtra("expiredDate", expiredDate)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Returns while canShowDialog is set. Otherwise it handles the footer button by state and logs
     * a short value naming the action taken, such as APPLY or FREE_USE. Login uses code 6, and
     * onActivityResult reloads the rewarded ad before calling this again.
     */
    fun onFreeUseClick() {
        if(canShowDialog){return}
        shareBalloon.dismiss()
        val profile = UserUtil.userProfile
        if (profile.isMarketingAgreed){
            // 어드민 계정일 때 안내 메시지
            val toastMsg = getString(R.string.admin_toast_message)
            Toaster.toast(this@ThemeInfoActivity, toastMsg)
        }
        val value: String = when (getThemeState()) {
            ThemeState.DOWNLOADED_BUT_NOT_APPLIED -> {
                applyTheme(themeData.themeId, false, false)
                "APPLY"
            }
            ThemeState.NOT_LOGGED_IN -> {
                UserUtil.requireLoginForResult(this@ThemeInfoActivity, 6)
                "NOT_LOGGED_IN"
            }
            ThemeState.NOT_DOWNLOADED -> {
                updateThemeStatus(this@ThemeInfoActivity)
                "DOWNLOAD"
            }

            ThemeState.APPLIED -> {
                if(themeData.isLiveTheme) {
                    val intent = Intent(this@ThemeInfoActivity, CustomLiveThemeActivity::class.java)
                    intent.putExtra("themeId", themeData.themeId)
                    intent.putExtra("isThemeFree", themeData.price == 0)
                    intent.putExtra("expiredDate", themeData.expiredAt)
                    startActivity(intent)
                }
                "LIVE_THEME_CUSTOM"
            }
            else ->{
                // Every purchase and brand state opens the free-use sheet with the stored ad count
                // and the creator. The sheet reports back through the FreeUseBottomSheetListener
                // this activity implements.
                freeUseAdCount = applicationPreference.prefs.getInt("free_use_ad_count", 0)
                freeUseBottomSheet = FreeUseBottomSheetDialog(freeUseAdCount, themeData.creator)
                freeUseBottomSheet!!.show(supportFragmentManager, null)
                "FREE_USE"
            }
        }
        analyst.logEvent(
            "user_theme_info_free_use_click",
            mapOf(
                "theme_id" to themeData.themeId,
                "value" to value
            )
        )
    }

    fun requestGift() {
        // The request-gift balloon is dismissed first, so it is gone even when the login screen
        // opens instead.
        giftBalloon2.dismiss()

        // A false result means login was requested with code 5, and onActivityResult calls
        // requestGift again when it returns RESULT_OK.
        if (!UserUtil.requireLoginForResult(this, 5)) return

        // Sends the gift request for this theme. GiftRequestResponseConsumer handles the reply,
        // and errors go to ErrorLogDialogConsumer.
        val disposable = RxNetworkHelper.getClient()
            .requestTheme(themeData.themeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GiftRequestResponseConsumer(this), ErrorLogDialogConsumer(this))
        autoDisposable.add(disposable)
    }

    /**
     * Asks for confirmation before blocking. On OK, it reads the blocked-user list, appends the
     * review writer's id, writes the list back, removes the row at the position given when the
     * dialog opened, and refreshes the list.
     */
    override fun onBlock(review: ReviewViewModel, position: Int) {
        val builder = SimpleDialog.Builder(this)
        builder.setTitle(R.string.review_block_header)
        builder.setMessage(R.string.review_block_message)
        builder.setLeftButton(R.string.btn_cancel, false, BlockUserDismissAction)
        builder.setRightButton(kr.pelnolia.keyboardsdk.R.string.btn_ok, true) { dialog ->
            analyst.logEvent("user_block_user", emptyMap())
            // Remember the blocked writer and drop the review from the list
            val blockedUserIds = credentialPreference.blockedUsers
            blockedUserIds.add(review.user._id)
            credentialPreference.blockedUsers = blockedUserIds
            reviewItems.removeAt(position)
            refreshReviewList()
            Toaster.toast(this@ThemeInfoActivity, getString(R.string.btn_review_block_done))
            dialog.dismiss()
        }
        blockUserDialog = builder.build()
        blockUserDialog!!.show(true)
    }

    /**
     * A logged-out user is sent to login with code 4. Otherwise a GEM theme compares price with
     * point and any other payment type compares price with level. A shortfall opens the charge
     * dialog as a gift for the difference: price 50 with point 20 charges 30. With enough balance,
     * the buy dialog opens in gift mode.
     */
    fun onClickSendGiftButton() {
        shareBalloon.dismiss()
        val profile = UserUtil.userProfile

        if (profile.isMarketingAgreed) {
            Toaster.toast(this@ThemeInfoActivity, getString(R.string.admin_toast_message))
        }
        when (getThemeState()) {
            ThemeState.NOT_LOGGED_IN -> {
                // 로그인하지 않았으면 로그인 모달 띄우기
                UserUtil.requireLoginForResult(this, 4)
                return
            }

            else -> {
                when (themeData.paymentType) {
                    PaymentType.GEM -> {
                        if (themeData.price > profile.point) {
                            CashChargeDialog.newInstance(
                                themeId = themeData.themeId,
                                isEGem = true,
                                giftCash = themeData.price - profile.point,
                                tag = themeData.lang,
                                giftCode = giftCode,
                                isGiftTheme = true
                            ) { code ->
                                if (code == 0 && UserUtil.isLoggedIn()) {
                                    // After a successful charge, the refreshed profile goes to
                                    // ThemeInfoRefreshConsumer. The GEM path uses
                                    // ThemeInfoRefreshConsumer, while the non-GEM path below uses
                                    // ThemeInfoReloadConsumer.
                                    val disposable = UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                                        .subscribe(
                                            ThemeInfoRefreshConsumer(this),
                                            ThemeErrorConsumerFour.INSTANCE
                                        )
                                    autoDisposable.add(disposable)
                                }
                            }.show(supportFragmentManager, "cash_charge_dialog")
                            return
                        }

                        ThemeBuyDialog.newInstance(
                            themeData.name,
                            themeData.price,
                            themeData.themeId,
                            true,
                            giftCode,
                            true,
                            themeData.imageUrl,
                            SendGiftFirstAction
                        ).show(supportFragmentManager, "theme_buy_dialog")
                    }
                    else -> {
                        if (themeData.price > profile.level) {
                            CashChargeDialog.newInstance(
                                themeId = themeData.themeId,
                                isEGem = false,
                                giftCash = themeData.price - profile.level,
                                tag = themeData.lang,
                                giftCode = giftCode,
                                isGiftTheme = true
                            ) { code ->
                                if (code == 0 && UserUtil.isLoggedIn()) {
                                    val disposable = UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                                        .subscribe(
                                            ThemeInfoReloadConsumer(this),
                                            ThemeErrorConsumerFive.INSTANCE
                                        )
                                    autoDisposable.add(disposable)
                                }
                            }.show(supportFragmentManager, "cash_charge_dialog")
                            return
                        }

                        ThemeBuyDialog.newInstance(
                            themeData.name,
                            themeData.price,
                            themeData.themeId,
                            false,
                            giftCode,
                            true,
                            themeData.imageUrl,
                            SendGiftSecondAction
                        ).show(supportFragmentManager, "theme_buy_dialog")
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. Codes 4, 5, 6 and 7 repeat the gift, gift-request,
     * free-use and buy actions that asked for login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK) {
            when(requestCode) {
                4 -> onClickSendGiftButton()
                5 -> requestGift()
                6 -> {
                    // The ad is reloaded first because loadRewardedAd re-reads birth and
                    // isMarketingAgreed from the profile, which may have changed with the login.
                    loadRewardedAd()
                    onFreeUseClick()
                }
                7 -> {
                    onBuyButtonClick()
                }
                // After the SNS brand page returns, reactions, the review field, the footer and
                // the user's own review are reloaded, with the progress overlay shown.
                DIALOG_REQUEST_CODE -> {
                    shareBalloon.dismiss()
                    requestThemeInfo()
                    updateReviewFields(this@ThemeInfoActivity)
                    initThemePriceLayout()
                    binding.progressLayout.visibility = View.VISIBLE
                    requestMyReview(requestCode)
                }
            }
        }
    }

    /**
     * With an empty back stack, back exits normally in three cases: no exit interstitial is
     * loaded, the theme is paid and already bought, or adSkipped is set. Otherwise the
     * interstitial is shown and the activity finishes when the ad is dismissed or fails to show.
     * The local named rewardedAd holds the interstitial.
     */
    override fun onBackPressed() {
        if (backStack.isEmpty()) {
            val rewardedAd = interstitialAd2 ?: run {
                super.onBackPressed()
                return
            }

            if (::themeData.isInitialized && themeData.price > 0 && adBypassed == true){
                super.onBackPressed()
                return
            }

            if (adSkipped) {
                super.onBackPressed()
                return
            }

            logger.log("ThemeInfoActivity", "광고노출!")
            rewardedAd.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        finish()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        finish()
                    }
                }
                show(this@ThemeInfoActivity)
            }
        } else {
            // Pops the last visited id and reopens its screen with the shortened stack and the
            // same startTime. For example, a stack of [A, B] opens B and passes [A].
            val last = backStack.last()
            backStack.removeAt(backStack.lastIndex)
            finish()
            overridePendingTransition(R.anim.simple_float_modal, R.anim.simple_sink)
            val intent = Intent(this, ThemeInfoActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("_id", last)
                putStringArrayListExtra("backStack", backStack)
                putExtra("startTime", startTime)
            }
            startActivity(intent)
        }
    }

    /**
     * Applies the same age-based ad configuration as loadRewardedAd, then starts the loads.
     * InterstitialLoadCallback and ExitInterstitialLoadCallback receive the two interstitial
     * loads. applyTheme shows interstitialAd and onBackPressed shows interstitialAd2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var configuration: RequestConfiguration
        configuration = if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
            RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                .build()
        } else {
            RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating("G")
                .build()
        }
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(this, ThemeInitCompleteListener.INSTANCE)
        InterstitialAd.load(
            this,
            if (UserUtil.userProfile.isMarketingAgreed) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                "ca-app-pub-0000000000000000/0000000000"
            },
            AdRequest.Builder().build(),
            InterstitialLoadCallback(this)
        )
        InterstitialAd.load(
            this,
            if (UserUtil.userProfile.isMarketingAgreed) {
                "ca-app-pub-3940256099942544/1033173712"
            } else {
                "ca-app-pub-0000000000000000/1111111111"
            },
            AdRequest.Builder().build(),
            ExitInterstitialLoadCallback(this)
        )
        adView.adListener = BannerAdListener(this@ThemeInfoActivity)
        adView.loadAd(AdRequest.Builder().build())
        // Loading the rewarded ad here starts the callbacks that clear canShowDialog and redraw
        // the footer.
        loadRewardedAd()
        // The top shimmer runs until applyTheme hides it, or until updateThemeStatus is called
        // with adSkipped set.
        binding.topShimmerLayout.startShimmer()
        applyOnStart = intent.getBooleanExtra("apply", false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_store_theme_submit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Dismisses any dialog still open when the activity is destroyed. Nullable dialogs that were
     * never created are skipped, and the lateinit gift success dialog is checked first. Clearing
     * currentScreen marks that no screen is recorded any longer.
     */
    override fun onDestroy() {
        super.onDestroy()

        simpleDialog?.dismiss()

        confirmDialog?.dismiss()

        alertDialog?.dismiss()

        themePreviewDialog?.dialog?.dismiss()

        blockUserDialog?.dismiss()

        giftDialog?.dismiss()

        if (::giftSuccessDialog.isInitialized) giftSuccessDialog.dismiss()

        giftTutorialDialog?.dismiss()

        shareDialog?.dismiss()

        reactionCompleteDialog?.dismiss()

        reviewRatingDialog?.dismissDialog()

        noticeDialog?.dismiss()

        errorDialog?.dismiss(false)

        PlayApplication.instance.currentScreen = ""
    }

    /**
     * The current instance always finishes. If its theme never loaded, nothing is reopened.
     * Otherwise the current theme id is pushed onto backStack, which is the field itself because
     * apply returns the same list, and a new instance opens for the incoming "_id". A missing
     * "_id" throws.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        finish()

        // Nothing to reopen while the current theme has not been loaded yet
        if (!::themeData.isInitialized) {
            return
        }

        overridePendingTransition(
            R.anim.fragment_fade_enter,
            R.anim.fade_out
        )

        val newIntent = Intent(this, ThemeInfoActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            val id = intent?.extras?.getString("_id") ?: throw Exception("no id detected. Provide id")
            putExtra("_id", id)

            val newStack = backStack.apply { add(themeData.themeId) }

            putStringArrayListExtra("backStack", newStack)
            putExtra("startTime", startTime)
        }

        startActivity(newIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home item opens the main screen on its store tab with clear-top, then finishes this
        // screen.
        if (id == R.id.action_home) {
            startActivity(
                Intent(applicationContext, MainActivity::class.java)
                    .putExtra("fcm_event", "store")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        activityRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        activityRootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        // While the screen was opened with the "review" extra, each resume focuses the comment box
        // and opens the keyboard.
        if (hasAdLoaded) {
            focusEditTextDelayed(this@ThemeInfoActivity, binding.editComment)
        }
    }

    override fun onStart() {
        super.onStart()
        glideRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        glideRequestManager.onStop()

        // Bottom sheets are dismissed on stop, so they are not open when the screen returns.
        shareBottomSheet?.dismiss()

        keywordPreviewSheet?.dismiss()

        reviewBottomSheet?.dismiss()

        freeUseBottomSheet?.dismiss()
    }

    /**
     * A null view means a programmatic call, for example from openThemeOrCustomize, and skips the
     * click log. The focus target follows hideReviewField.
     */
    fun onReviewFieldClicked(v: View?) {

        v?.let {

            analyst.logEvent("user_theme_info_review_field_click", mapOf<String, Any>("theme_id" to themeData.themeId))

        }

        if (hideReviewField) {

            focusEditTextDelayed(this@ThemeInfoActivity, binding.etTestZone)

        } else {

            focusEditTextDelayed(this@ThemeInfoActivity, binding.editComment)

        }

        // Prefetch the in-app review info so the review flow can be launched later
        if (reviewInfo == null && isDownloadedOrApplied() && !hideReviewField) {

            reviewManager.requestReviewFlow().addOnCompleteListener(ReviewInfoListener(this))

        }
    }

    /**
     * The reason and memo sit in Ref holders so that the option and input listeners can change
     * them and the report button handler reads the latest values. The reason starts at the first
     * server code and the memo starts empty.
     */
    fun reportReview(reviewId: String, position: Int) {

        val reason = Ref.ObjectRef<String>().apply { element = reportReasonServerList[0] }

        val memo = Ref.ObjectRef<String>().apply { element = "" }

        // The request code carries the review position
        if (UserUtil.requireLoginForResult(this, (position * 10) + 1)) {

            val builder = SimpleDialog.Builder(this)
            builder.setTitle(R.string.mytheme_action_report_theme)
            builder.setOptions(
                list = reportReasonClientList,
                selectedIndex = 0,
                listener = ReportReasonSelector(reason, this)
            )
            builder.setInput(
                hintText = getString(R.string.theme_info_report_review_notice),
                listener = ReportDetailInput(memo)
            )
            builder.setLeftButton(
                resId = R.string.popup_close,
                primary = false,
                listener = {}
            )
            builder.setRightButton(
                resId = R.string.mytheme_action_report_theme,
                primary = true,
                listener = ReportReviewDialogHandler(reviewId, reason, memo, this@ThemeInfoActivity)
            )
            confirmDialog = builder.build()
            confirmDialog!!.show(true)
        }
    }

    /**
     * After a purchase, the price layout is refreshed before the theme is updated.
     */
    fun showBuyDialog() {
        // Only name, price, id and true are passed, so unlike the candy and gift dialogs, no gift
        // code reaches this dialog.
        val purchaseDialog = ThemeBuyDialog.newInstance(
            themeData.name,
            themeData.price,
            themeData.themeId,
            true
        ) {

            initThemePriceLayout()

            onThemePurchased(false)
        }

        supportFragmentManager.let {

            purchaseDialog.show(it, "theme_buy_dialog")

        }
    }

    /**
     * Equal amounts count as enough: price 30 with point 30 opens the buy dialog, and point 29
     * opens the charge dialog.
     */
    fun onBuyClicked() {
        if (UserUtil.userProfile.point >= themeData.price) {

            showBuyDialog()

        } else {

            showChargeGemAndBuyDialog()

        }
    }

    override fun getToolbarId(): Int = R.id.toolbar

    /**
     * Must run before the list or the theme request is used. It reads the theme id, back stack,
     * start time, present flag and review flag from the extras, and throws without "_id". Then it
     * maps every row type to its layout, sets up the recycler, clears the list and requests the
     * theme data.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        pendingText = intent.extras?.getString("_id") ?: throw Exception("no id detected. Provide id")
        intent.extras?.getStringArrayList("backStack")?.let {
            backStack.addAll(it)
        }
        startTime = intent.extras?.getLong("startTime", System.currentTimeMillis()) ?: System.currentTimeMillis()
        isReceivedPresent = intent.extras?.getBoolean("receive_present") ?: false

        hasAdLoaded = intent.extras?.getBoolean("review") ?: false

        // On the very first open of this screen, the charge popup flag is set once, and the
        // first-open flag is cleared so this block is skipped afterwards.
        if (applicationPreference.prefs.getBoolean("theme_info_first_open", true)) {
            applicationPreference.editor.putBoolean("charge_popup", true).apply()
            applicationPreference.editor.putBoolean("theme_info_first_open", false).apply()
        }

        binding.subtitle.setOnClickListener(ThemeInfoButtonClickListener(this))

        confirmSimpleDialog =
            SimpleDialog.Builder(this).apply {
                setMessage(R.string.theme_info_confirm_message)
                setLeftButton2(kr.pelnolia.keyboardsdk.R.string.btn_ok, true) { }
            }.build()

        lastAdapter
            .map<EventTitleViewModel>(R.layout.item_event_info_preview_banner) {
                onBind(EventBannerBindListener(this@ThemeInfoActivity))
            }
            .map<TitleViewModel, ItemThemeInfoTitleBinding>(R.layout.item_theme_info_title) {
                onCreate {
                    it.binding.titleText.setOnClickListener(ThemeSearchClickListener(this@ThemeInfoActivity, it.binding))
                    it.binding.card.setOnClickListener(ThemePreviewClickListener(this@ThemeInfoActivity, it.binding))
                    it.binding.iconView.setSafeOnClickListener(ShareClickListener(this@ThemeInfoActivity))
                }
                // The holder is cast to a ViewDataBinding holder so that one listener type can
                // take it.
                onBind { ThemeTitleBindListener(this@ThemeInfoActivity)(it as Holder<ViewDataBinding>) }
            }
            .map<DesignStoryViewModel>(R.layout.item_theme_info_design_story)
            .map<TagViewModel, ItemThemeInfoTagListBinding>(R.layout.item_theme_info_tag_list) {
                onBind {
                    // Each bind builds a fresh tag adapter and FlexboxLayoutManager from the
                    // TagViewModel at the holder's adapter position in reviewItems.
                    val tagsAdapter = LastAdapter((reviewItems[it.adapterPosition] as TagViewModel).tagList, 4)
                    tagsAdapter.map<String, ItemTagBinding>(R.layout.item_tag) { onBind { tag -> tag.binding.rootLayout.setOnClickListener(TagClickListener(this@ThemeInfoActivity, tag)) } }
                    it.binding.tagList.layoutManager = FlexboxLayoutManager(this@ThemeInfoActivity)
                    tagsAdapter.into(it.binding.tagList)
                }
            }
            .map<LiveMotionViewModel, ItemThemeInfoLiveMotionBinding>(R.layout.item_theme_info_live_motion) {
                onBind { }
            }
            .map<InquiryViewModel, ItemThemeInfoInquiryBinding>(R.layout.item_theme_info_inquiry) {
                onBind { }
            }
            .map<RelatedThemeViewModel, ItemThemeInfoRelatedThemeBinding>(R.layout.item_theme_info_related_theme) {
                onBind(RelatedThemeHolderBinder(this@ThemeInfoActivity))
            }
            .map<ReviewHeaderViewModel>(R.layout.item_theme_info_review_header)
            .map<ReviewFieldViewModel, ItemThemeInfoReviewFieldBinding>(R.layout.item_theme_info_review_field) {
                onBind(ReviewFieldBinder(this@ThemeInfoActivity))
            }
            .map<BannerViewModel, ItemThemeInfoBannerBinding>(R.layout.item_theme_info_banner) {
                onBind(BannerBinder(this@ThemeInfoActivity))
            }
            .map<ReviewViewModel, ItemThemeInfoCommentBinding>(R.layout.item_theme_info_comment) {
                onBind(ReviewCommentBinder(this@ThemeInfoActivity))
            }
            .map<LoadingFooterItem, ItemLoadingRecyclerFooterBinding>(R.layout.item_loading_recycler_footer) {
                onBind(LoadMoreReviewsBinder(this@ThemeInfoActivity))
            }
            .map<BrandThemeDescriptionViewModel, ItemThemeInfoBrandThemeDescriptionBinding>(R.layout.item_theme_info_brand_theme_description) {
                onBind(BrandThemeBinder(this@ThemeInfoActivity))
            }
            .map<ReactionViewModel>(R.layout.item_theme_info_reaction) {
                onBind(ReactionListBindListener(this@ThemeInfoActivity))
            }
            .map<ReviewNoticeViewModel>(R.layout.item_theme_info_comment_notice) {
                onBind(ReviewNoticeBindListener(this@ThemeInfoActivity))
            }
            .map<EmoticonDescriptionViewModel>(R.layout.item_theme_info_emoticon_description) {
                onBind(EmoticonDescriptionBindListener(this@ThemeInfoActivity))
            }
            .into(binding.recycler)

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.setHasFixedSize(true)
        // Balloon visibility is re-checked on every scroll step and every scroll state change, so
        // the share balloon follows the theme card under the toolbar.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateBalloonVisibility()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                updateBalloonVisibility()
            }
        })

        // The list is emptied before the theme request, so ThemeInfoResponseConsumer starts from
        // no rows.
        reviewItems.clear()

        // The theme id from the intent is the only input. The false argument goes to
        // ThemeInfoResponseConsumer, and failures open the error dialog through
        // ThemeErrorDialogConsumer.
        val disposable: Disposable = RxNetworkHelper.getClient().getThemeData(pendingText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ThemeInfoResponseConsumer(
                    this, false
                ),
                ThemeErrorDialogConsumer(this)
            )
        autoDisposable.add(disposable)

        binding.editComment.onFocusChangeListener = CommentFocusListener(
            this
        )
        binding.editComment.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send button is only shown for real input, not for the placeholder text
                if (s.isNullOrEmpty() || s.toString() == getString(R.string.theme_review_pre_written)) {
                    binding.btnComment.visibility = View.GONE
                } else {
                    binding.btnComment.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.btnComment.setSafeOnClickListener {
            // A tap on the send button always logs the register click before the login check.
            registerReview(true)
        }
    }

    /**
     * Charges gems for the shortfall: price 50 with point 20 charges 30. The code field is passed
     * as the gift code. After a successful charge (0) by a logged-in user, the profile is
     * refreshed and requestGift follows. The dismiss button also calls requestGift.
     */
    fun showChargeGemAndBuyDialog() {
        val userProfile = UserUtil.userProfile
        CashChargeDialog.newInstance(
            themeData.themeId,
            true,
            themeData.price - userProfile.point,
            themeData.lang,
            code
        ) { i: Int ->
            if (i == 0) {
                if (UserUtil.isLoggedIn()) {
                    UserUtil.fetchUserProfile(autoDisposable.compositeDisposable)
                        .subscribe({ requestGift() }, {})
                        .also {
                            autoDisposable.add(it)
                        }
                }
            }
        }.apply {
            onDismissButtonListener = {
                requestGift()
            }
        }.show(supportFragmentManager, "cash_charge_dialog")
    }

    /**
     * Shows the gift tutorial balloon only once, while it is not already on screen, the gift FAB
     * is visible and the tutorial flag is still set.
     */
    fun showGiftBalloon() {
        if (giftBalloon.isShowing) {
            return
        }

        if (binding.fabGift.visibility != View.VISIBLE) {
            return
        }

        if (!tutorialPreference.needToThemeGiftBalloonPopup) {
            return
        }

        giftBalloon.showAlignTop(binding.fabGift)
    }

    /**
     * Shows the request-gift balloon only after the gift tutorial balloon is done, and only once
     * per instance. It also requires a logged-in user who has not bought the theme and cannot
     * afford it, with the gift FAB visible and the divider hidden. For example, price 50 with
     * point 20 shows it, while point 50 does not.
     */
    fun showNewUserGiftBalloon() {
        if (giftBalloon.isShowing) {
            return
        }

        if (isBalloonShowing) {
            return
        }

        if (!UserUtil.isLoggedIn()) {
            return
        }

        if (binding.divider.visibility == View.VISIBLE) {
            return
        }

        if (binding.fabGift.visibility != View.VISIBLE) {
            return
        }

        if (tutorialPreference.needToThemeGiftBalloonPopup) {
            return
        }

        val userProfile = UserUtil.userProfile
        if (userProfile.point >= themeData.price) {
            return
        }

        if (userProfile.buyList.any { it.productName == themeData.themeId }) {
            return
        }

        isBalloonShowing = true

        giftBalloon2.showAlignTop(binding.fabGift)
    }

    /**
     * A live theme opens the customizer with openKeyboard set. Any other theme focuses the review
     * input through onReviewFieldClicked(null), which skips the click log.
     */
    fun openThemeOrCustomize() {
        if (themeData.isLiveTheme) {
            Intent(this, CustomLiveThemeActivity::class.java).apply {
                putExtra("themeId", themeData.themeId)
                putExtra("isThemeFree", themeData.price == 0)
                putExtra("expiredDate", expiredDate)
                putExtra("openKeyboard", true)
            }.also {
                startActivity(it)
            }
        } else {
            onReviewFieldClicked(null)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshReviewList() {
        // Posting defers AdapterRefreshRunnable to a later main-thread pass on the view, so the
        // refresh does not run in the middle of the caller's work.
        binding.recyclerView.post(app.store.themeinfo.callback.AdapterRefreshRunnable(this))
    }

    fun registerReview(shouldLog: Boolean) {
        if (shouldLog) {
            analyst.logEvent("user_theme_info_review_register_click", mapOf("theme_id" to themeData.themeId))

            if (!UserUtil.isLoggedIn()) {
                analyst.logEvent("user_theme_info_review_register_login")
            }
        }

        // Login uses request code 2. A false result stops here, before any text is checked.
        if (!UserUtil.requireLoginForResult(this, 2)) {
            return
        }

        if (UserUtil.userProfile.isMarketingAgreed) {
            Toaster.toast(
                this,
                getString(R.string.admin_toast_message)
            )
        }

        binding.editComment.text.toString().trim().also {
            // The text is trimmed first, so "  ab  " counts as "ab", which has length 2 and is
            // rejected with a toast.
            if (it.length < 3) {
                Toaster.toast(this, getString(R.string.theme_info_review_too_short))
                return
            }

            RxNetworkHelper.getClient().writeThemeReview(themeData.themeId, it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    app.store.themeinfo.callback.ReviewWriteConsumer(this),
                    { throwable ->
                        (throwable as java.lang.Throwable).printStackTrace()
                        // A failed write prints the stack trace and then opens the same error
                        // dialog as ThrowableDialogConsumer. A successful write goes to
                        // ReviewWriteConsumer.
                        ThrowableDialogConsumer(this).accept(throwable)
                    }
                ).also {
                    autoDisposable.add(it)
                }
        }
    }
}
