package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.FcmExecutors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.databinding.ActivityThemeInfoBinding
import kr.pelnolia.playkeyboard.databinding.ItemEventInfoPreviewBannerBinding
import kr.pelnolia.playkeyboard.databinding.ItemLoadingRecyclerFooterBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBannerBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBrandThemeDescriptionBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentNoticeBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoEmoticonDescriptionBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoInquiryBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoLiveMotionBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReactionBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoRelatedThemeBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReviewFieldBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTagListBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTitleBinding
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog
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

class ThemeInfoActivity : BaseBindActivity<ActivityThemeInfoBinding>(), MyThemeDelegate,
    ReviewBottomSheetDialog.ReviewBottomSheetListener, FreeUseBottomSheetDialog.FreeUseBottomSheetListener {

    val myThemeDelegate = MyThemeDelegateImpl()

    val disposables: Lazy<*>
    val lazyViewModel: Lazy<*>
    val bindingLazy: Lazy<*>
    val reviewItems: ArrayList<Any> = ArrayList()
    lateinit var themeData: ThemeData

    var startTime = 0L
    var isLoading = false
    var hasAdLoaded = false
    var hasPendingAction = false
    lateinit var pendingText: String
    var confirmDialog: SimpleDialog? = null
    lateinit var confirmSimpleDialog: SimpleDialog
    var alertDialog: SimpleDialog? = null
    var reviewRatingDialog: ReviewRatingDialog? = null
    var noticeDialog: SimpleDialog? = null
    var interstitialAd2: InterstitialAd? = null
    var giftDialog: SimpleGiftDialog? = null

    val giftBalloon: Lazy<*>
    val blinkAnimation: Lazy<*>

    val backStack: ArrayList<String> = ArrayList()

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The "_id" extra is required: without it (or with no extras at all) the screen throws
        // instead of opening. The value keys the theme info request below.
        pendingText = intent.extras?.getString("_id") ?: throw Exception("no id detected. Provide id")
        // Back-stack entries from the caller are appended; when the extra is absent the list stays
        // empty.
        intent.extras?.getStringArrayList("backStack")?.let {
            backStack.addAll(it)
        }
        // Falls back to the current time both when the key is missing and when there are no
        // extras.
        startTime = intent.extras?.getLong("startTime", System.currentTimeMillis()) ?: System.currentTimeMillis()
        // A missing "receive_present" flag counts as false.
        isLoading = intent.extras?.getBoolean("receive_present") ?: false

        // A missing "review" flag counts as false.
        hasAdLoaded = intent.extras?.getBoolean("review") ?: false

        // The key defaults to true, so this block runs only on the first open: it turns
        // "charge_popup" on and then clears the first-open flag so it never runs again.
        if (appPreference.prefs.getBoolean("theme_info_first_open", true)) {
            appPreference.editor.putBoolean("charge_popup", true).apply()
            appPreference.editor.putBoolean("theme_info_first_open", false).apply()
        }

        binding.subtitle.setOnClickListener(ThemeInfoButtonClickListener(this))

        // Built once here because the field is lateinit; any use before this point would throw.
        confirmSimpleDialog =
            SimpleDialog.Builder(this).apply {
                setMessage(2131952482)
                setLeftButton2(kr.pelnolia.keyboardsdk.R.string.btn_ok, true) { }
            }.build()

        // Rows are chosen by the item's class, so every view model put into the list needs a
        // mapping here. DesignStoryViewModel and ReviewHeaderViewModel get a layout with no bind
        // callbacks.
        lastAdapter
            .map<EventTitleViewModel, ItemEventInfoPreviewBannerBinding>(2131624295) {
                onBind { }
            }
            .map<TitleViewModel, ItemThemeInfoTitleBinding>(2131624369) {
                onCreate { }
                onBind { }
            }
            .map<DesignStoryViewModel>(2131624357)
            .map<TagViewModel, ItemThemeInfoTagListBinding>(2131624368) {
                onBind { }
            }
            .map<LiveMotionViewModel, ItemThemeInfoLiveMotionBinding>(2131624360) {
                onBind { }
            }
            .map<InquiryViewModel, ItemThemeInfoInquiryBinding>(2131624359) {
                onBind { }
            }
            .map<RelatedThemeViewModel, ItemThemeInfoRelatedThemeBinding>(2131624364) {
                onBind { }
            }
            .map<ReviewHeaderViewModel>(2131624367)
            .map<ReviewFieldViewModel, ItemThemeInfoReviewFieldBinding>(2131624366) {
                onBind { }
            }
            .map<BannerViewModel, ItemThemeInfoBannerBinding>(2131624353) {
                onBind { }
            }
            .map<ReviewViewModel, ItemThemeInfoCommentBinding>(2131624355) {
                onBind { }
            }
            .map<LoadingFooterItem, ItemLoadingRecyclerFooterBinding>(2131624306) {
                onBind { }
            }
            .map<BrandThemeDescriptionViewModel, ItemThemeInfoBrandThemeDescriptionBinding>(2131624354) {
                onBind { }
            }
            .map<ReactionViewModel, ItemThemeInfoReactionBinding>(2131624362) {
                onBind { }
            }
            .map<ReviewNoticeViewModel, ItemThemeInfoCommentNoticeBinding>(2131624356) {
                onBind { }
            }
            .map<EmoticonDescriptionViewModel, ItemThemeInfoEmoticonDescriptionBinding>(2131624358) {
                onBind { }
            }
            .into(binding.recycler)

        // Fixed size tells the RecyclerView that item changes never resize the list view itself.
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.setHasFixedSize(true)
        // Visibility is rechecked on every scroll step and on each state change, so it is also
        // correct once scrolling settles.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateBalloonVisibility()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                updateBalloonVisibility()
            }
        })

        // Cleared before the request so the response fills an empty list rather than adding to old
        // reviews.
        reviewItems.clear()

        // The request runs on the IO scheduler, and results are delivered on the main thread
        // because both consumers work with the screen's views. Failures go to
        // ThemeErrorDialogConsumer.
        val disposable: Disposable = RxNetworkHelper.getClient().getThemeInfo(pendingText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ThemeInfoResponseConsumer(
                    this, false
                ),
                ThemeErrorDialogConsumer(this)
            )
        FcmExecutors.m(disposable, getAutoDisposable())

        binding.editComment.onFocusChangeListener = CommentFocusListener(
            this
        )
        // The button visibility is set on every text change, so it also follows clearing the field
        // or setting it back to the placeholder in code.
        binding.editComment.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send button is only shown for real input, not for the placeholder text
                if (s.isNullOrEmpty() || s.toString() == getString(2131952750)) {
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
        FcmExecutors.b1(binding.btnComment) {
            registerReview(true)
        }
    }
}
