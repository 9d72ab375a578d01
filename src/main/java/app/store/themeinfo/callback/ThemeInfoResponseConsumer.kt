/*
 * Handles the theme-detail response for ThemeInfoActivity. On success it stores the theme data,
 * builds reviewItems section by section, then starts follow-up requests and may trigger buy or
 * gift actions; on failure it shows an error dialog. All the work runs inside with(activity), so
 * bare names such as reviewItems, binding, intent and autoDisposable are activity members, and
 * each assignment changes shared activity state. The order of the reviewItems.add calls sets the
 * order of the sections, and every subscription is added to autoDisposable.
 */
package app.store.themeinfo.callback

import com.dordavel.channel.plugin.android.ChannelIO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeDataResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeDescriptionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.DesignStoryViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.EmoticonDescriptionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.InquiryViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.LiveMotionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.MotionKeyword
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionItemViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.RelatedTheme
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.RelatedThemeViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TagViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TitleViewModel
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil
import app.dialog.callbacks.ErrorDialogRetryClickListener
import retrofit2.Response
import android.widget.Button
import android.widget.TextView

/**
 * refreshTheme is one of the conditions that trigger onBuyButtonClick after loading, and it also
 * blocks the logged-out fallback call.
 */
class ThemeInfoResponseConsumer(
    private val activity: ThemeInfoActivity,
    private val refreshTheme: Boolean
) : Consumer<Any> {

    override fun accept(t: Any) {
        val response = t as Response<*>
        if (response.isSuccessful) with(activity) {
            // The body is forced non-null and cast, so a successful response without a
            // ThemeDataResponse body throws here.
            val themeDataResp = response.body()!! as ThemeDataResponse
            themeData = themeDataResp.themeData

            // The second argument is true only when the SHARE_METHOD remote string equals
            // "web_store". The request runs on io and delivers to ShareLinkConsumer on the main
            // thread.
            autoDisposable.add(
                RxNetworkHelper.getClient().getThemeShareLink(
                    themeData.themeId,
                    FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.SHARE_METHOD) == "web_store"
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareLinkConsumer(activity), ErrorLogConsumer(activity))
            )

            val backupData = themeData

            // A free-use theme hides the bottom shimmer and sets canShowDialog to false, and
            // expiredDate is copied for later use.
            adSkipped = backupData.isFreeUse
            expiredDate = backupData.expiredAt
            PlayKeyboardService.reloadPreferences()
            if (adSkipped) {
                binding.bottomShimmerLayout.hideShimmer()
                canShowDialog = false
            }

            // This local shadows the activity's themeData but points to the same object from the
            // response body.
            val themeData = themeDataResp.themeData
            val isBrand = themeData.paymentType === PaymentType.BRAND

            // With no image list, the header is a single-image title that also shows downloads and
            // the brand flag; otherwise it is an event title built from the image list.
            if (themeData.images.isNullOrEmpty()) {
                reviewItems.add(
                    TitleViewModel(
                        themeData.imageUrl,
                        themeData.name,
                        themeData.creator,
                        themeData.downloads,
                        isBrand
                    )
                )
            } else {
                reviewItems.add(
                    EventTitleViewModel(
                        themeData.images,
                        themeData.name,
                        themeData.creator
                    )
                )
            }
            ArrayList<String>().addAll(themeData.hashTags)
            // The tag and banner rows are added for every theme, even when their fields are empty.
            reviewItems.add(TagViewModel(themeData.hashTags, null))
            reviewItems.add(
                BannerViewModel(
                    themeData.bannerImageUrl,
                    themeData.bannerEvent,
                    isBrand
                )
            )

            // Check if themeData can motion
            val figure = themeData.figure
            if (!figure.isNullOrEmpty()) {
                // Each figure becomes one keyword row, and the activity's giftCode takes the first
                // figure's imageUrl. The map runs only when the list is non-empty, so firstOrNull
                // is never null here.
                val liveMotionList = figure.map {
                    MotionKeyword(
                        it.imageUrl,
                        it.keyword,
                        it.text
                    )
                }
                reviewItems.add(LiveMotionViewModel(ArrayList(liveMotionList)))
                giftCode = figure.firstOrNull()?.imageUrl
            }

            // Check if themeData is Brand
            if (isBrand) {
                // The design story section appears only for themes whose paymentType is BRAND.
                reviewItems.add(
                    DesignStoryViewModel(
                        themeData.designStoryTitle,
                        themeData.designStoryContent
                    )
                )
            }

            // Check if emoji exists
            if (
                !(
                        themeData.specialImageUrl1.isNullOrEmpty() &&
                                themeData.specialImageUrl2.isNullOrEmpty()
                        )
            ) {
                // Added when at least one of the two special image URLs is present, so one missing
                // URL still shows the section.
                reviewItems.add(
                    EmoticonDescriptionViewModel(
                        themeData.specialImageUrl1,
                        themeData.specialImageUrl2
                    )
                )
            }

            // Check if themeData is Brand
            if (
                isBrand &&
                !themeData.brandDescription.isNullOrBlank() &&
                !themeData.brandImageUrl.isNullOrBlank()
            ) {
                // The brand description needs the BRAND type plus a non-blank description and
                // image URL; if either is blank the row is skipped.
                reviewItems.add(
                    BrandThemeDescriptionViewModel(
                        themeData.brandImageUrl,
                        themeData.brandDescription
                    )
                )
            }

            // The four reaction buttons are fixed and listed in the order GOOD, HEART, CHEER,
            // WANT, each with a label and emoji from string resources.
            reviewItems.add(
                ReactionViewModel(
                    ArrayList(
                        listOf(
                            ReactionItemViewModel(
                                getString(R.string.theme_info_reaction_good_emoji),
                                getString(R.string.theme_info_reaction_good),
                                ThemeReactionType.GOOD
                            ),
                            ReactionItemViewModel(
                                getString(R.string.theme_info_reaction_heart_emoji),
                                getString(R.string.theme_info_reaction_heart),
                                ThemeReactionType.HEART
                            ),
                            ReactionItemViewModel(
                                getString(R.string.theme_info_reaction_cheer_emoji),
                                getString(R.string.theme_info_reaction_cheer),
                                ThemeReactionType.CHEER
                            ),
                            ReactionItemViewModel(
                                getString(R.string.theme_info_reaction_want_emoji),
                                getString(R.string.theme_info_reaction_want),
                                ThemeReactionType.WANT
                            )
                        )
                    )
                )
            )
            // remove already visited themes based on backstack
            val relatedItems = themeData.relativeThemes
                .filterNotTo(ArrayList()) { backStack.contains(it.themeId) }
            // The inquiry row needs both ChannelIO booted and the THEME_INFO_CHANNELIO_ENABLED
            // remote flag. Because it is added here, it comes before the related-themes section.
            if (ChannelIO.isBooted() && FirebaseRCUtils.getBoolean(FirebaseRCUtils.Parameters.THEME_INFO_CHANNELIO_ENABLED)) {
                reviewItems.add(InquiryViewModel())
            }
            // If every related theme was filtered out by the backstack check, the whole related
            // section is left out.
            if (relatedItems.isNotEmpty()) {
                reviewItems.add(
                    RelatedThemeViewModel(
                        relatedItems.map { itemRelatedTheme ->
                            RelatedTheme(
                                itemRelatedTheme
                            )
                        }
                    )
                )
            }

            // The header text is reviewCount as a string.
            reviewItems.add(
                ReviewHeaderViewModel(
                    reviewCount.toString(),
                    isBrand
                )
            )
            // The review notice is shown only when both its title and its content are non-empty.
            if (!themeData.reviewNoticeTitle.isNullOrEmpty() && !themeData.reviewNoticeContent.isNullOrEmpty()) {
                reviewItems.add(
                    ReviewNoticeViewModel(
                        themeData.reviewNoticeTitle,
                        themeData.reviewNoticeContent
                    )
                )
            }
            // A null or empty placeholder falls back to the default hint resource.
            binding.nameInput.hint =
                if (themeData.reviewPlaceholder.isNullOrEmpty()) this.getString(R.string.enter_name_default_hint)
                else themeData.reviewPlaceholder

            // These calls run only after reviewItems has been filled with the static sections
            // above.
            requestMyReview(-1)
            requestThemeInfo()
            initThemePriceLayout()
            // Together with the else-if below, this calls onBuyButtonClick exactly once whenever
            // bottomBtnClick is set. For example, with bottomBtnClick true, logged out, tutorial
            // not done and refreshTheme false, this test fails and the else-if calls it.
            // isTutorialDone or refreshTheme alone also triggers it here.
            if ((intent.getBooleanExtra(
                    "bottomBtnClick",
                    false
                ) && UserUtil.isLoggedIn()) || isTutorialDone || refreshTheme
            ) {
                onBuyButtonClick()
            }
            // When isReceivedPresent is set, the theme status is updated through the static
            // helper.
            if (isReceivedPresent) {
                ThemeInfoActivity.updateThemeStatus(activity)
            }

            // Logged-in users get a profile fetch now and a listener that refetches the profile on
            // each EventRefreshCash.
            if (UserUtil.isLoggedIn()) {
                autoDisposable.add(
                    UserUtil.fetchUserProfile(autoDisposable.compositeDisposable).subscribe(
                        ThemeInfoProfileLoadConsumer(
                            activity
                        ), ThemeErrorConsumerSix.INSTANCE
                    )
                )

                autoDisposable.add(
                    RxBus.listen(
                        RxEvents.EventRefreshCash::class.java
                    ).subscribe(CashRefreshConsumer(activity))
                )
            } else if (intent.getBooleanExtra("bottomBtnClick", false) && !isTutorialDone && !refreshTheme) {
                onBuyButtonClick()
            }

            // The code is the fourth "/"-separated segment; for "x/y/z/CODE" it is "CODE". A link
            // with fewer than four segments throws here. The gift lookup uses themeData._id, not
            // themeId.
            if (giftLink.isNotEmpty()) {
                val giftCode = giftLink.split("/")[3]
                autoDisposable.add(
                    RxNetworkHelper.getClient().requestGiftInfo(activity.themeData._id, giftCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GiftThemePurchaseConsumer(activity), ResetSessionErrorConsumer(activity))
                )
            }

            // Only the first true flag among send_gift, request_gift and buy_theme is acted on,
            // because when stops at the first match.
            intent?.extras?.run {
                when {
                    getBoolean("send_gift") -> onClickSendGiftButton()
                    getBoolean("request_gift") -> requestGift()
                    getBoolean("buy_theme") -> onBuyButtonClick()
                }
            }

            // This subscribes to theme refresh events each time a successful response is handled.
            autoDisposable.add(
                RxBus.listen(RxEvents.EventThemeInfoRefresh::class.java)
                    .subscribe(ThemeInfoRefreshEventConsumer(activity), ThemeErrorConsumer.INSTANCE)
            )

            refreshReviewList()

            // An ad banner is loaded only when the theme has no banner image, is not a brand
            // theme, and the ad view is not already loading.
            if (activity.themeData.bannerImageUrl.isEmpty() && activity.themeData.paymentType !== PaymentType.BRAND && !adView.isLoading()) {
                updateBanner(adView)
            }
            // The flag is cleared before the call, so later responses do not repeat this buy
            // click.
            if (applyOnStart) {
                applyOnStart = false
                onBuyButtonClick()
            }
        }
        else {
            // 409 means the theme has expired. The title shows the expired string and the message
            // shows the parsed error message, which may be null. OK is bound to a retry listener
            // with true.
            if (response.code() == 409) {
                val message = activity.getString(R.string.theme_expired)
                val errorResponse =
                    RxNetworkHelper.parseErrorResponse(response.errorBody())
                ErrorDialog.getInstance(activity).run {
                    layout.findViewById<TextView>(R.id.dialog_title).text = message
                    layout.findViewById<TextView>(R.id.dialog_message).text =
                        errorResponse?.message
                    layout.findViewById<Button>(R.id.dialog_ok).setOnClickListener(
                        ErrorDialogRetryClickListener(
                            this,
                            true
                        )
                    )
                    // The dialog is stored on the activity before show, so other code can reach
                    // the visible dialog.
                    activity.errorDialog = this
                    show()
                }

            } else {
                // Other failures show the parsed server message through setContent with true, and
                // the result is stored as the activity's errorDialog before it is shown.
                val errorDialog = ErrorDialog.getInstance(activity)
                val errorResponse = RxNetworkHelper.parseErrorResponse(response.errorBody())
                activity.errorDialog = errorDialog.setContent(errorResponse?.message, true)
                activity.errorDialog?.show()
            }
        }
    }
}
