/*
 * Shows one event's detail screen as a single RecyclerView list of row view models, and lets users
 * write, report, block and page through reviews. initView maps each view-model type to a row
 * layout, attaches the adapter and requests the event. Each network call runs on an IO thread,
 * delivers on the main thread and is added to autoDisposable. The adapter reads the items list
 * directly, so every change to items is followed by refreshAdapter. When an action needs login
 * first, it is deferred through a request code and replayed in onActivityResult.
 */
package kr.pelnolia.playkeyboard.store.eventinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import com.zhpan.bannerview.BannerViewPager
import helpers.CommonHelpers
import app.eventinfo.rx.EventErrorConsumerThree
import app.eventinfo.rx.EventErrorConsumerTwo
import app.eventinfo.rx.EventInfoErrorToastConsumer
import app.eventinfo.rx.EventInfoLoadConsumer
import app.eventinfo.rx.EventInfoViewLogAction
import app.eventinfo.rx.KeyboardVisibilityListener
import app.eventinfo.rx.LoadingResetAction
import app.eventinfo.rx.NoticeToggleClickListener
import app.eventinfo.rx.BandBannerClickListener
import app.eventinfo.rx.ReportReviewConsumer
import app.eventinfo.rx.ReviewDeleteClickListener
import app.eventinfo.rx.ReviewErrorConsumer
import app.eventinfo.rx.ReviewFieldClickListener
import app.eventinfo.rx.ReviewMoreClickListener
import app.eventinfo.rx.ShareClickListener
import app.eventinfo.rx.ThemeReviewCountConsumer
import app.eventinfo.rx.WriteReviewConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.EventData
import kr.pelnolia.playkeyboard.common.data.remote.repo.Images
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.databinding.ActivityEventInfoBinding
import kr.pelnolia.playkeyboard.databinding.ItemEventInfoPreviewBannerBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBannerBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentNoticeBinding
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReviewFieldBinding
import kr.pelnolia.playkeyboard.store.eventinfo.adapter.EventPreviewBannerAdapter
import kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.DesignStoryViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewFieldViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Implements ReviewBottomSheetListener, so the report and block choices from the review sheet come
 * back through onReport and onBlock.
 */
class EventInfoActivity : BaseBindActivity<ActivityEventInfoBinding>(R.layout.activity_event_info),
    ReviewBottomSheetDialog.ReviewBottomSheetListener {

    var reviewOffset = 0
    var commentCount = 0
    var isLoadingTop = false
    var isLoadingBottom = false
    var isFirstBind = true
    /**
     * When true, updateReviewField removes the write-review row instead of inserting it.
     */
    var hideReviewField = false

    val pageSize = 20

    val inputMethodManager by lazy {
        applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // Utility
    val imageRequestManager by lazy {
        // One Glide request manager is shared by every row bind, and onStart and onStop forward
        // the activity's visibility to it.
        Glide.with(this)
    }

    /**
     * Labels shown in the report dialog. Index i here must describe the same reason as index i in
     * reportReasonServerList, because the selected option index picks the server value.
     */
    val reportReasonClientList by lazy {
        arrayListOf(
            getString(R.string.theme_info_report_review_reason1), getString(R.string.theme_info_report_review_reason2),
            getString(R.string.theme_info_report_review_reason3), getString(R.string.theme_info_report_review_reason4),
            getString(R.string.theme_info_report_review_reason5), getString(R.string.theme_info_report_review_reason6), getString(R.string.theme_info_report_review_reason7)
        )
    }

    /**
     * Reason strings sent to the server when reporting, seven of them in the same order as
     * reportReasonClientList. Entry 0 is sent when the user keeps the preselected first option.
     */
    val reportReasonServerList by lazy {
        arrayListOf(
            "욕설, 비방, 갈등 조장",
            "사칭, 사기, 거짓 정보 유포",
            "괴롭힘 및 따돌림",
            "도배, 광고 행위",
            "지적재산권 침해",
            "음란성 컨텐츠",
            "기타"
        )
    }

    // [keyboard] detection
    val rootView by lazy {
        // Root view whose global layout events feed keyboardOpenListener while the activity is
        // resumed.
        this.findViewById<View>(R.id.activity)
    }

    /**
     * Created once, so the instance added in onResume is the same one removed in onPause.
     */
    val keyboardOpenListener by lazy {
        KeyboardVisibilityListener(this)
    }

    /**
     * Nullable so that onStop dismisses it only when a sheet exists.
     */
    var reviewBottomSheet: ReviewBottomSheetDialog? = null

    // [user session]
    val credentialPreference = CredentialPreference.getInstance()

    /**
     * Lazy, so it is built on first use, after the items property below has been initialized. It
     * renders items directly and binds each entry as the BR.viewModel variable.
     */
    val adapter by lazy {
        LastAdapter(items, BR.viewModel)
    }
    /**
     * Mixed list of row view models in on-screen order. Indices into it are encoded in report
     * request codes and passed to onBlock.
     */
    val items = mutableListOf<Any>()

    val eventId: String by lazy {
        // Falls back to an empty string when the intent has no eventId extra, and that value is
        // sent as-is to the event and review requests.
        intent.getStringExtra("eventId") ?: ""
    }

    /**
     * Must be assigned before the comment text watcher fires or updateReviewField inserts a field
     * row, because both read reviewPlaceholder and would throw
     * UninitializedPropertyAccessException otherwise.
     */
    lateinit var eventData: EventData

    lateinit var launchIntent: Intent

    // dialog
    var errorDialog4: ErrorDialog? = null
    /**
     * The confirm, report, delete and block dialogs are held here so that onDestroy can dismiss
     * any that are still open.
     */
    var confirmDialog: SimpleDialog? = null
    var reportDialog: SimpleDialog? = null
    var deleteDialog: SimpleDialog? = null
    var blockDialog: SimpleDialog? = null

    /**
     * Hides the firstLayout container and asks the IME to close using that view's window token.
     * With HIDE_IMPLICIT_ONLY, a keyboard the user opened explicitly stays open.
     */
    fun hideKeyboard() {
        binding.firstLayout.visibility = View.GONE
        inputMethodManager.hideSoftInputFromWindow(binding.firstLayout.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Requests the event's review count and passes the result, along with the direction, to
     * ThemeReviewCountConsumer. The flag for the requested direction rejects a second call while
     * it is set. Nothing in this class clears the flag, so later loads in that direction depend on
     * LoadingResetAction, which doFinally runs after success, error or disposal.
     */
    fun loadReviews(isScrollTop: Boolean) {
        if (isScrollTop) {
            if (isLoadingTop) return
            isLoadingTop = true
        } else {
            if (isLoadingBottom) return
            isLoadingBottom = true
        }

        val disposable = RxNetworkHelper.getClient().getEventReviewCount(eventId, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(LoadingResetAction(this))
            .subscribe(ThemeReviewCountConsumer(this, isScrollTop), EventErrorConsumerTwo.INSTANCE)
        autoDisposable.add(disposable)
    }

    /**
     * Adds or removes the single write-review row according to hideReviewField, then redraws. The
     * row goes directly before the first review, or at the end when there are no reviews. For
     * example, items [title, header, review, review] give reviewIndex 2, so the field lands at
     * index 2 and the reviews move to 3 and 4.
     */
    fun updateReviewField() {
        val reviewFieldIndex = items.indexOfFirst { it is ReviewFieldViewModel }
        if (hideReviewField) {
            if (reviewFieldIndex != -1)
                items.removeAt(reviewFieldIndex)
        } else {
            // A field row is inserted only when none exists, so repeated calls never create a
            // second one.
            if (reviewFieldIndex == -1) {
                val reviewIndex = items.indexOfFirst { it is ReviewViewModel }
                // A null or empty placeholder from the event falls back to the default
                // write-comment string.
                val placeholder = eventData.reviewPlaceholder.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.theme_write_comment_message)
                if (reviewIndex == -1) {
                    items.add(ReviewFieldViewModel(placeholder))
                } else {
                    items.add(reviewIndex, ReviewFieldViewModel(placeholder))
                }
            }
        }
        refreshAdapter()
    }

    /**
     * Shows the report dialog for one review once the user is logged in. The reason and message
     * chosen in the dialog are sent together with the review id.
     */
    fun reportReview(reviewId: String, reviewIndex: Int) {
        // These defaults match the preselected option 0 and an empty input, so confirming without
        // changes sends the first server reason and no text.
        var reason: String = reportReasonServerList[0]
        var reportMessage = ""

        // The review's index is packed into the login request code so onActivityResult can call
        // back here. For example, reviewIndex 3 gives 31; 31 % 10 == 1 selects the report branch,
        // and 31 / 10 recovers 3.
        if (UserUtil.requireLoginForResult(this, 1 + reviewIndex * 10)) {
            reportDialog = SimpleDialog.Builder(this).run {
                setTitle(R.string.report_dialog_title)
                // The selected index picks the server string, not the displayed label.
                setOptions(reportReasonClientList, 0) { selectedIndex ->
                    reason = reportReasonServerList[selectedIndex]
                }
                val hint = getString(R.string.theme_info_report_review_notice)
                setInput(hint) { inputText ->
                    reportMessage = inputText.toString()
                }
                setLeftButton(R.string.dialog_cancel, false) {
                    it.dismiss()
                }
                // Reads reason and reportMessage at tap time, so it sends whatever the option and
                // input callbacks stored last.
                setRightButton(R.string.report_dialog_title, true) {
                    val disposable = RxNetworkHelper.getClient().reportEventReview(reviewId, reason, reportMessage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReportReviewConsumer(this@EventInfoActivity), ReviewErrorConsumer(this@EventInfoActivity))
                    autoDisposable.add(disposable)
                    it.dismiss()
                }
                build()
            }
            reportDialog!!.show(true)
        }
    }

    /**
     * Redraws the whole list, because changes to items are not followed by positional notify
     * calls. The SuppressLint annotation silences lint's warning about full-list refreshes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Posts the trimmed comment text as a new review. When fromInputView is true, a register-click
     * event is logged, plus a login event if the user is logged out. The replay from
     * onActivityResult passes false, which skips that logging. Request code 2 brings the user back
     * here after login.
     */
    fun writeReview(fromInputView: Boolean) {
        if (fromInputView) {
            val eventId = CommonHelpers.readAdIdParameter(this, "eventId", "eventId")
            analyst.logEvent("user_event_review_register_click", CommonHelpers.singletonStringMap("item_id", eventId))
            if (!UserUtil.isLoggedIn()) {
                val eventId = CommonHelpers.readAdIdParameter(this, "eventId", "eventId")
                analyst.logEvent("user_event_review_register_login", CommonHelpers.singletonStringMap("item_id", eventId))
            }
        }

        if (UserUtil.requireLoginForResult(this, 2)) {
            // Admins see a notice toast, but their review is still sent.
            if (UserUtil.isAdmin()) {
                Toaster.toast(this, getString(R.string.admin_toast_message))
            }
            val inputText = binding.editComment.text.toString().trim()
            // For example, "  ab " trims to "ab" with length 2, so only the too-short toast
            // appears and nothing is sent, while "abc" is posted.
            if (inputText.length < 3) {
                Toaster.toast(this, getString(R.string.theme_info_review_too_short))
            } else {
                val disposable = RxNetworkHelper.getClient().writeEventReview(eventId, inputText)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WriteReviewConsumer(this), EventInfoErrorToastConsumer(this))
                autoDisposable.add(disposable)
            }
        }
    }

    /**
     * Logs a report-click event when logged in and a report-login event when not, then calls
     * reportReview, which handles the login redirect itself.
     */
    override fun onReport(review: ReviewViewModel, reviewIndex: Int) {
        if (UserUtil.isLoggedIn()) {
            val eventId = CommonHelpers.readAdIdParameter(this, "eventId", "eventId")
            analyst.logEvent("user_event_review_report_click", CommonHelpers.singletonStringMap("item_id", eventId))
        } else {
            val eventId = CommonHelpers.readAdIdParameter(this, "eventId", "eventId")
            analyst.logEvent("user_event_review_report_login", CommonHelpers.singletonStringMap("item_id", eventId))
        }
        reportReview(review._id, reviewIndex)
    }

    /**
     * Asks for confirmation, then adds the review author's id to the blocked-user set and removes
     * the row at reviewIndex. When the user confirms, reviewIndex must still point at that review
     * in items.
     */
    override fun onBlock(review: ReviewViewModel, reviewIndex: Int) {
        blockDialog = SimpleDialog.Builder(this).run {
            setTitle(R.string.review_block_header)
            setMessage(R.string.review_block_message)
            setLeftButton(R.string.dialog_cancel, false) {
                it.dismiss()
            }
            setRightButton(kr.pelnolia.keyboardsdk.R.string.btn_ok, true) { blockDialog ->
                analyst.logEvent("user_block_user", emptyMap())

                // The set is read, changed and assigned back through the preference property, so
                // the new value goes through its setter.
                val blocked = credentialPreference.blockedUsers
                blocked.add(review.user._id)
                credentialPreference.blockedUsers = blocked

                // Only this one row is removed from items; other rows by the same author stay in
                // the list.
                items.removeAt(reviewIndex)
                refreshAdapter()
                Toaster.toast(this@EventInfoActivity, getString(R.string.btn_review_block_done))

                blockDialog.dismiss()
            }
            build()
        }
        blockDialog!!.show(true)
    }

    /**
     * On an OK result, replays the action that was waiting on login. Code 2 writes the review
     * again, and any code ending in 1 reports the review at index code / 10, so code 1 means index
     * 0. updateReviewField runs first, before either branch. The row found at the decoded index
     * must be a ReviewViewModel, or the cast throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            updateReviewField()

            when {
                // Code 2 is checked before the modulo test, and report codes are 1, 11, 21 and so
                // on, so the two branches never overlap.
                requestCode == 2 -> {
                    writeReview(false)
                }
                requestCode % 10 == 1 -> {
                    val reviewIndex = requestCode / 10
                    reportReview((items[reviewIndex] as ReviewViewModel)._id, reviewIndex)
                }
            }
        }
    }

    /**
     * Dismisses any of the four held dialogs still showing, so none stays attached to the
     * destroyed activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        reportDialog?.dismiss()
        confirmDialog?.dismiss()
        deleteDialog?.dismiss()
        blockDialog?.dismiss()
    }

    /**
     * Closes the keyboard and stops keyboard detection. onResume adds the same listener back, so
     * it is registered only while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardOpenListener)
    }

    override fun onResume() {
        super.onResume()
        rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardOpenListener)
    }

    /**
     * Resumes image loading on the shared request manager when the activity becomes visible, and
     * onStop pauses it again.
     */
    override fun onStart() {
        super.onStart()
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()
        // Closes the review bottom sheet once the activity is no longer visible.
        reviewBottomSheet?.dismiss()
    }

    override fun getToolbarId(): Int = R.id.toolbar

    /**
     * Registers one row layout per view-model type, attaches the adapter to the recycler, starts
     * the event request and wires the comment input and send button.
     */
    override fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // Runs only when the title view model has an image list. It builds a banner pager with one
        // page per image, mirrors paging to the indicator, shows secondLayout and wires the share
        // button.
        adapter.map<EventTitleViewModel, ItemEventInfoPreviewBannerBinding>(R.layout.item_event_info_preview_banner) {
            onBind {
                val binding = it.binding
                binding.viewModel?.imageList?.let { imageList ->
                    val bannerAdapter = EventPreviewBannerAdapter(eventId)
                    val bannerPagerView = it.itemView.findViewById<BannerViewPager<*, *>>(R.id.banner_image)
                    bannerPagerView.setAdapter(bannerAdapter)
                    lifecycle.addObserver(bannerPagerView)
                    // The indicator is not attached to the pager, so page scroll and selection are
                    // forwarded to it by hand.
                    bannerPagerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            binding.indicator.onPageSelected(position)
                        }
                    })
                    bannerPagerView.create(imageList)

                    // set indicator
                    val bannerRadius = CalculateUtils.dp2px(7f)
                    with(binding.indicator) {
                        setSliderWidth(bannerRadius, bannerRadius)
                        setPageSize(imageList.size)
                        notifyDataChanged()
                    }

                    binding.secondLayout.visibility = View.VISIBLE

                    binding.shareButton.setOnClickListener(ShareClickListener(this@EventInfoActivity))
                }
            }
        }
        adapter.map<DesignStoryViewModel>(R.layout.item_theme_info_design_story)
        adapter.map<ReviewHeaderViewModel>(R.layout.item_theme_info_review_header)

        // Field
        adapter.map<ReviewFieldViewModel, ItemThemeInfoReviewFieldBinding>(R.layout.item_theme_info_review_field) {
            // Taps on the field row go to ReviewFieldClickListener. The icon is loaded from
            // UserUtil.userProfile.country with disk caching off, and the default profile image
            // shows while loading or on error.
            onBind {
                val binding = it.binding
                binding.rootLayout.setOnClickListener(
                    ReviewFieldClickListener(
                        this@EventInfoActivity
                    )
                )

                imageRequestManager.load(UserUtil.userProfile.country)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.circleCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.ic_v3_user_default_profile_image)
                    .error(R.drawable.ic_v3_user_default_profile_image)
                    .into(binding.iconImage)
            }
        }

        // Highlights reviews whose isCreator is true with the light accent color and leaves others
        // transparent, then loads the author's profile image round-cropped. Taps on the date text
        // go to ReviewMoreClickListener, which also gets the holder, and taps on the content text
        // go to ReviewDeleteClickListener.
        adapter.map<ReviewViewModel, ItemThemeInfoCommentBinding>(R.layout.item_theme_info_comment) {
            onBind { holder ->
                val binding = holder.binding
                val review = binding.viewModel
                review?.let {
                    if (isFirstBind) {
                        isFirstBind = false
                    }

                    val color = if (review.isCreator) ContextCompat.getColor(this@EventInfoActivity, R.color.colorAccentLight) else Color.TRANSPARENT
                    binding.commentRoot.setBackgroundColor(color)

                    imageRequestManager.load(review.user.profileImage)
                        .apply(RequestOptions.circleCropTransform())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.ic_v3_user_default_profile_image)
                        .error(R.drawable.ic_v3_user_default_profile_image)
                        .into(binding.profileImage)

                    binding.dateText.setOnClickListener(ReviewMoreClickListener(this@EventInfoActivity, review, holder))
                    binding.contentText.setOnClickListener(ReviewDeleteClickListener(this@EventInfoActivity, review))
                }
            }
        }

        // Tapping a notice's content container goes to NoticeToggleClickListener, which receives
        // the row's binding.
        adapter.map<ReviewNoticeViewModel, ItemThemeInfoCommentNoticeBinding>(R.layout.item_theme_info_comment_notice) {
            onBind {
                val binding = it.binding
                binding.viewModel?.let {
                    binding.contentContainer.setOnClickListener(NoticeToggleClickListener(binding))
                }
            }
        }

        // LoadingFooterItem
        adapter.map<LoadingFooterItem, androidx.databinding.ViewDataBinding>(R.layout.item_pagination_loading) {
            // Binding the footer row starts a top-direction review load, and isLoadingTop stops
            // repeated binds from sending duplicate requests while that flag is set.
            onBind {
                loadReviews(true)
            }
        }

        // Loads the banner image without disk caching and sends taps to BandBannerClickListener.
        adapter.map<BannerViewModel, ItemThemeInfoBannerBinding>(R.layout.item_theme_info_banner) {
            onBind {
                val binding = it.binding
                binding.bannerViewModel?.let {
                    imageRequestManager.load(it.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.bannerImage)
                    binding.bannerImage.setOnClickListener(
                        BandBannerClickListener(
                            this@EventInfoActivity
                        )
                    )
                }
            }
        }
        adapter.into(binding.recycler)

        // Loads the event. EventInfoViewLogAction runs on subscribe, before any response. The
        // result goes to EventInfoLoadConsumer and any error to EventErrorConsumerThree.INSTANCE,
        // both on the main thread.
        val disposable = RxNetworkHelper.getClient().getEvent(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { EventInfoViewLogAction(this).run() }
            .subscribe(EventInfoLoadConsumer(this), EventErrorConsumerThree.INSTANCE)
        autoDisposable.add(disposable)

        binding.editComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // An empty field shows the event's reviewPlaceholder as hint and hides the send
            // button, and any text clears the hint and shows the button. This reads eventData
            // directly, without the fallback string that updateReviewField uses.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.editComment.hint = eventData.reviewPlaceholder
                    binding.btnComment.visibility = View.GONE
                } else {
                    binding.editComment.hint = ""
                    binding.btnComment.visibility = View.VISIBLE
                }
            }
        })
        // Passing true marks this as a send-button tap, so writeReview logs the register
        // analytics.
        binding.btnComment.setSafeOnClickListener {
            writeReview(true)
        }
    }
}
