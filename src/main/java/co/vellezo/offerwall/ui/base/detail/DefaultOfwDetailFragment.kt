/*
 * Shows the detail screen for one offerwall ad and passes the user's actions to the presenter. The
 * presenter drives the screen through showAd, showMessage, showError, showLoading and the
 * network-error methods. showAd fills the views, starts a once-a-second countdown on the
 * call-to-action button when needed, and sends button taps into participateSubject. onResume
 * subscribes the presenter and debounced handlers for both subjects, which ask for login first
 * when there is no uid. onPause unsubscribes the presenter and clears every Rx subscription,
 * including the countdown. currentAd, set by showAd, is read by showMessage and by the login
 * listener.
 */
package co.vellezo.offerwall.ui.base.detail

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.LoginListener
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import co.vellezo.offerwall.R

/**
 * Open so a subclass can swap layoutId or override view methods while keeping the presenter wiring
 * and subject handling.
 */
open class DefaultOfwDetailFragment : co.vellezo.offerwall.ui.base.detail.OfwDetailFragment() {


    /**
     * Holds the inflated root, assigned in onCreateView, so it must not be read before the view
     * exists.
     */
    lateinit var mainView: ViewGroup
    private var errorView: VellezoNetworkErrorView? = null
    /**
     * Kept in a field so onDestroyView can unregister the same instance.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Null until the presenter first calls showAd.
     */
    var currentAd: Ad? = null
    /**
     * Receives one item per button tap; the onResume subscription debounces these so only the last
     * tap in a burst triggers participation.
     */
    val participateSubject = PublishSubject.create<String>()
    /**
     * Handled like participateSubject in onResume: after one quiet second it opens the support
     * page, or asks for login first.
     */
    val contactsSubject = PublishSubject.create<Long>()
    /**
     * Owns the subject subscriptions and countdown timers; onPause clears it and onResume fills it
     * again.
     */
    val disposables = CompositeDisposable()

    // After login, continues the participation unless the ad is already completed
    private class PublishLoginListener(
        private val fragment: DefaultOfwDetailFragment
    ) : LoginListener {
        // Clears the global listener first so this continuation runs only once per login.
        override fun onLogin() {
            VellezoInternal.loginListener = null
            val isCompleted = fragment.currentAd?.isCompleted
            // Compared with true because a null ad or null flag counts as not completed, so
            // participation goes ahead.
            if (isCompleted == true) {
                fragment.showMessage(OfwDetailContract.View.MessageType.ALREADY_DONE)
            } else {
                fragment.presenter.participate()
            }
        }
    }

    // After login, opens the support page
    private class ContactsLoginListener() : LoginListener {
        /**
         * Clears the global listener before opening support so a later login does not reopen the
         * page.
         */
        override fun onLogin() {
            VellezoInternal.loginListener = null
            VellezoInternal.openSupportPage()
        }

    }

    /**
     * Read only in onCreateView, so a subclass must set it before the view is inflated.
     */
    var layoutId: Int = R.layout.vellezo_fragment_ofw_detail

    override lateinit var presenter: OfwDetailContract.Presenter


    /**
     * Swaps a countdown into the call-to-action text and styles it. For example, 90061 seconds
     * left gives "1일 01시간 남음" (1 day, 3661 % 86400 / 3600 = 1 hour), and 3725 seconds gives
     * "01:02:05". If both placeholders are present, the delay block runs last, so its time string
     * gets the spans. Does nothing once the view is gone.
     */
    fun updateButtonText(ad: Ad) {
        val button = view?.findViewById(R.id.btn_call_to_action) as Button?

        if (button != null) {
            var callToAction = ad.viewItemsInfo!!.callToAction!!
            var timeStr: String? = null
            var typeFace = Typeface.NORMAL
            var timeSpSize = 0.0f


            if (ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")) {
                // Negative values are clamped to zero, so a passed deadline shows 00:00:00 and not
                // a negative count.
                var remainSeconds = (ad.nextParticipateAt - Vellezo.currentTimeMillis()) / 1000
                if (remainSeconds < 0) {
                    remainSeconds = 0
                }
                timeStr = if (remainSeconds >= 86400) {
                    String.format("%d일 %02d시간 남음", remainSeconds / 86400, (remainSeconds % 86400) / 3600)
                } else {
                    String.format("%02d:%02d:%02d", remainSeconds / 3600, (remainSeconds % 3600) / 60, remainSeconds % 60)
                }
                callToAction = callToAction.replace("{NEXT_PARTICIPATE_TIME}", timeStr!!)
                typeFace = Typeface.NORMAL
                timeSpSize = 18f
            }

            if (ad.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")) {
                var remainSeconds = (ad.delayCompleteAt - Vellezo.currentTimeMillis()) / 1000
                if (remainSeconds < 0) {
                    remainSeconds = 0
                }
                timeStr = if (remainSeconds >= 86400) {
                    String.format("%d일 %02d시간 남음", remainSeconds / 86400, (remainSeconds % 86400) / 3600)
                } else {
                    String.format("%02d:%02d:%02d", remainSeconds / 3600, (remainSeconds % 3600) / 60, remainSeconds % 60)
                }
                callToAction = callToAction.replace("{DELAY_COMPLETE_TIME}", timeStr!!)
                typeFace = Typeface.NORMAL
                timeSpSize = 18f
            }

            // A null timeStr means no placeholder was replaced, so the plain text set by showAd
            // stays.
            if (timeStr != null) {
                val ss = SpannableString(callToAction)
                val pssN = StyleSpan(Typeface.BOLD)
                val psNor = StyleSpan(typeFace)

                // The text before the first match of timeStr is bold at 18dp. If the time is at
                // the start, this range is empty.
                ss.setSpan(AbsoluteSizeSpan(18, true), 0, ss.indexOf(timeStr), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ss.setSpan(pssN, 0, ss.indexOf(timeStr), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ss.setSpan(AbsoluteSizeSpan(timeSpSize.toInt(), true), ss.indexOf(timeStr), ss.indexOf(timeStr) + timeStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ss.setSpan(psNor, ss.indexOf(timeStr), ss.indexOf(timeStr) + timeStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                button.text = ss
            }
        }

    }

    /**
     * Maps each message type to a fixed dialog text. Only EXCEED_TIME_CAP uses the reward type
     * name, which falls back to a generic word when there is no ad or the reward type lookup gives
     * null. Any other type yields an empty message and no dialog.
     */
    override fun showMessage(messageType: OfwDetailContract.View.MessageType) {

        var rewardTypeName: String? = currentAd?.let { RewardTypeManager.getRewardType(it.rewardTypeId) }?.name
        rewardTypeName = rewardTypeName ?: "리워드"
        val message: String
        if (messageType == OfwDetailContract.View.MessageType.ALREADY_DONE) {
            message  = "이미 참여한 이벤트입니다."
        } else if (messageType == OfwDetailContract.View.MessageType.ALREADY_INSTALLED) {
            message = "앱이 이미 설치되어 있습니다."
        } else if (messageType == OfwDetailContract.View.MessageType.NOT_FOUND_PLAYSTORE) {
            message = "최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
        } else if (messageType == OfwDetailContract.View.MessageType.EXCEED_TIME_CAP) {
            message = "준비된 수량이 모두 소진되었습니다.\n${rewardTypeName} 준비가 완료되면\n다시 참여 하실 수 있습니다."
        } else {
            message = ""
        }

        if (message.isEmpty()) {
            return
        }
        VellezoDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("확인", null)
            .create()
            .show()
    }

    /**
     * Posts to the UI thread, so the presenter may call it from any thread. If the fragment is
     * detached, requireActivity throws and the exception is printed, not rethrown.
     */
    override fun showLoading(loading: Boolean) {

        try {
            requireActivity().runOnUiThread(Runnable {
                val view = getContentView().findViewById(R.id.loadingImage) as ImageView?
                view?.apply {
                    setVisibility(if (loading) View.VISIBLE else View.GONE)
                    // The loading animation runs only when the image's drawable is an
                    // AnimationDrawable. It is started or stopped along with the visibility
                    // change.
                    val bg = drawable as? AnimationDrawable
                    if (bg != null) {
                        if (loading) {
                            bg.start()
                        } else if (!loading) {
                            bg.stop()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            (e as java.lang.Throwable).printStackTrace()
        }

    }

    /**
     * Makes the offerwall container visible and records the ad, then fills the views only when
     * viewItemsInfo is present. Otherwise the container shows with whatever the layout held.
     */
    override fun showAd(ad: Ad) {

        val view = requireView()
        val linearLayout = view.findViewById(R.id.view_offerwall) as LinearLayout
        linearLayout.setVisibility(View.VISIBLE)

        var callToAction = ""
        currentAd = ad
        val viewItemsInfo = ad.viewItemsInfo
        if (viewItemsInfo != null) {
            // Image loads are skipped when the fragment has no context, so the thumbnail keeps its
            // previous content.
            if (!viewItemsInfo.image.isNullOrBlank() && context != null) {
                context?.let { ImageLoader.load(it, viewItemsInfo.image, requireView().findViewById(R.id.thumbnail) as ImageView) }
            }

            (requireView().findViewById(R.id.title) as TextView).text = if (viewItemsInfo.title.isNullOrEmpty()) "" else Html.fromHtml(viewItemsInfo.title?.replace("\n" , "<br/>") )
            (requireView().findViewById(R.id.subtitle) as TextView).text = if (viewItemsInfo.subtitle.isNullOrEmpty()) "" else Html.fromHtml(viewItemsInfo.subtitle?.replace("\n" , "<br/>") )
            (requireView().findViewById(R.id.info) as TextView).text = if (viewItemsInfo.eventNotice.isNullOrEmpty()) "" else Html.fromHtml(viewItemsInfo.eventNotice?.replace("\n" , "<br/>") )


            callToAction = viewItemsInfo.callToAction!!
            if (!viewItemsInfo.noticeDetail.isNullOrBlank()) {
                // The description shows only for non-blank noticeDetail. Otherwise it is hidden
                // and blanked, so stale text from an earlier ad does not reappear.
                requireView().findViewById<TextView>(R.id.description).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.description).text = viewItemsInfo.noticeDetail
            } else {
                requireView().findViewById<TextView>(R.id.description).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.description).text = ""
            }

            if (!viewItemsInfo.eventNoticeImage.isNullOrBlank() && context != null ) {
                context?.let { ImageLoader.load(it, viewItemsInfo.eventNoticeImage, requireView().findViewById(R.id.view_event_image) as ImageView) }
            }

            // Changes the title only when the ad supplies one. Otherwise the current action bar
            // title stays.
            if (viewItemsInfo.titleBar != null) {
                this.setActionBarTitle(viewItemsInfo.titleBar!!)
            }

            (requireView().findViewById(R.id.btn_call_to_action) as Button)?.text = viewItemsInfo.callToAction

            (requireView().findViewById(R.id.btn_call_to_action) as Button)?.isAllCaps = false

            (requireView().findViewById(R.id.btn_call_to_action) as Button)?.apply {
                // Only the look changes with callToActionEnabled. The click listener below is
                // attached either way.
                if (!viewItemsInfo.callToActionEnabled) {
                    setBackgroundResource(R.drawable.vellezo_selector_result_btn_result_false)
                    setTextColor(getResources().getColor(R.color.vellezo_color_light_gray_8f8f94))
                } else {
                    setBackgroundResource(R.drawable.vellezo_selector_result_btn_result_true)
                    setTextColor(getResources().getColor(R.color.vellezo_color_simple_black))
                }
            }
            (requireView().findViewById(R.id.btn_call_to_action) as Button).setTypeface(Typeface.DEFAULT_BOLD)

            // && binds tighter than ||, so a countdown is needed when either timestamp is set and
            // its own placeholder appears in the text.
            val needsUpdater = ad.nextParticipateAt != 0L && ad.viewItemsInfo!!.callToAction!!.contains("{NEXT_PARTICIPATE_TIME}") || ad.delayCompleteAt != 0L && ad.viewItemsInfo!!.callToAction!!.contains("{DELAY_COMPLETE_TIME}")
            if (needsUpdater) {
                (requireView().findViewById(R.id.btn_call_to_action) as Button).setTypeface(Typeface.DEFAULT)
                updateButtonText(ad)
                // Refresh the remaining time on the button every second
                currentAd?.let { ad ->
                    disposables.add(
                        Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe {
                                // Each tick rebuilds the text from the captured ad on the main
                                // thread. Ticks go on until onPause clears disposables.
                                updateButtonText(ad)
                            }
                    )
                }
            }



            (requireView().findViewById(R.id.btn_call_to_action) as Button).setOnClickListener {
                // Only emits; login checks and the participate call happen in the debounced
                // subscriber set up in onResume.
                participateSubject.onNext("participate")
            }



        }


    }

    override fun showError(vellezoError: VellezoError) {
        VellezoDialog.Builder(context)
            .setMessage(vellezoError.message)
            .setPositiveButton("확인", null)
            .create()
            .show()
    }

    /**
     * Lets the presenter skip view updates once the fragment is no longer added to an activity.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Replaces any existing error view with a new one added to the fragment's root. This needs
     * that root to be a ViewGroup, which onCreateView's cast already demands. Nothing is added
     * without a context.
     */
    override fun showNetworkError() {

        // The previous error view is hidden and removed before a new one is added.
        errorView?.setVisibility(View.GONE)
        (errorView?.parent as? ViewGroup)?.removeView(errorView)
        this.errorView = null

        context?.let { context: Context ->
            this.errorView = DefaultNetworkErrorView(context)
            this.errorView?.setOnRetryListener {
                // Retry hands "reload" to the presenter, which decides what to reload.
                presenter.handleAction("reload")
            }
            (view as ViewGroup).addView(this.errorView)
        }
    }

    /**
     * Resolves to whichever installed app handles the URI's scheme.
     */
    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(layoutId, container, false)
        // Declares an options menu so the host includes this fragment in menu callbacks.
        setHasOptionsMenu(true)

        // The listener stays registered until the view is destroyed, so the thumbnail height is
        // recomputed on every layout pass.
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                try {
                    val floatingActionButton: ImageView = requireView().findViewById(R.id.thumbnail) as ImageView
                    val params: ViewGroup.LayoutParams = floatingActionButton.getLayoutParams()
                    // Integer division runs before the multiply: width 1080 gives 90*13 = 1170,
                    // and width 1000 gives 83*13 = 1079.
                    params.height = getView()!!.getWidth() / 12 * 13
                    requireView().findViewById<ImageView>(R.id.thumbnail)?.setLayoutParams(params)
                } catch (e: Exception) {
                    (e as java.lang.Throwable).printStackTrace()
                }
            }
        }
        view?.getViewTreeObserver()?.addOnGlobalLayoutListener(layoutListener)
        // The force cast requires the layout root to be a ViewGroup; showNetworkError relies on
        // this as well.
        mainView = view!! as ViewGroup
        return view
    }

    override fun onDestroyView() {
        // The view has already left the window here, so the listener is taken off the window's
        // observer, which it joined when the view was attached.
        layoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    /**
     * Clearing, not disposing, leaves the CompositeDisposable usable, so onResume can add new
     * subscriptions to it.
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is subscribed before the handlers, matching onPause, which unsubscribes it
        // before clearing them.
        presenter.subscribe()


        disposables.add(participateSubject
            .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                if (Vellezo.getUid() == null) {
                    VellezoInternal.loginListener = PublishLoginListener(this)
                    Vellezo.requestLogin()
                } else {
                    presenter.participate()
                }
            })
        )

        disposables.add(contactsSubject
            .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                if (Vellezo.getUid() != null) {
                    VellezoInternal.openSupportPage()
                } else {
                    VellezoInternal.loginListener = ContactsLoginListener()
                    Vellezo.requestLogin()
                }
            })

        )
    }

    /**
     * Hides the view, removes it from the hierarchy and drops the reference.
     */
    override fun hideNetworkError() {
        errorView?.setVisibility(View.GONE)
        (errorView?.parent as? ViewGroup)?.removeView(errorView)
        this.errorView = null
    }

    /**
     * The positive button dismisses the dialog only when positiveCallbackUrl is null. Otherwise it
     * launches the ads settings activity in the com.google.android.gms package, so only whether
     * the URL is null decides the action.
     */
    override fun showCustomDialog(custom: CustomDialog) {
        val message = custom.message
        val button = custom.positiveButton
        VellezoDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(button) { dialog, which ->
                if (custom.positiveCallbackUrl != null) {
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.google.android.gms",
                        "com.google.android.gms.ads.settings.AdsSettingsActivity"
                    )
                    startActivity(intent)
                } else {
                    dialog.dismiss()
                }
            }
            .create()
            .show()
    }

    /**
     * Does nothing but print a trace when the host is not an OfwDetailActivity. Any failure while
     * reaching the action bar's custom view is swallowed, so the title just stays as it was.
     */
    override fun setActionBarTitle(title: String) {
        var activity: OfwDetailActivity? = null
        try {
            activity = getActivity() as OfwDetailActivity
        } catch (e: Exception) {
            (e as java.lang.Throwable).printStackTrace()
            return
        }

        try {
            val actionBar = activity?.getSupportActionBar()
            val v: View? = actionBar?.customView
            // The title goes into the vellezo_app_name TextView of the custom action bar view. It
            // is skipped when there is no custom view or that id is missing.
            val tv = v?.findViewById(R.id.vellezo_app_name) as TextView?
            tv?.let {
                it.text = title
            }
        } catch (e: Exception) {
        }
    }

    companion object
}
