/*
 * Runs the keyboard's top toolbar strip, which holds an icon row, a word-suggestion strip, a timed
 * notification banner and a theme-purchase bar. These areas share the same space, and the methods
 * switch their visibility by a fixed order of precedence. The buy bar blocks notifications,
 * suggestions and tutorials. A showing notification blocks suggestions and tutorials. When
 * something is hidden, whatever it covered is restored. Theme callbacks recolor the strip's views
 * and update the menu color fields, and the proxy re-marks which icon matches the keyboard mode.
 * Loading the icon configuration rebuilds the icon list, rebinds the RecyclerView and may start a
 * once-a-day server request.
 */
package kr.pelnolia.keyboardsdk.manager

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nitrico.lastadapter.LastAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kr.pelnolia.keyboardsdk.BR
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.data.model.ToolbarBuyModel
import kr.pelnolia.keyboardsdk.data.model.ToolbarNotification
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.data.pref.ApplicationPreference
import kr.pelnolia.keyboardsdk.databinding.ToolbarIconItemBinding
import kr.pelnolia.keyboardsdk.ext.realm.RealmToolbarRepository
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.remote.NetworkHelper
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.ui.keyboard.popup.SuggestionPopup
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbar.ToolbarSuggestionView
import kr.pelnolia.keyboardsdk.ui.tutorial.KeyTutorialPopup
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge
import kr.pelnolia.keyboardsdk.util.EndVisibilityListener
import kr.pelnolia.keyboardsdk.util.EventListenerList
import kr.pelnolia.keyboardsdk.util.MenuTimer
import kr.pelnolia.keyboardsdk.util.OnAnimationEnd
import kr.pelnolia.keyboardsdk.util.ToolbarIcons
import kr.pelnolia.keyboardsdk.util.overlay
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

/**
 * The manager receives clicks from its own toolbar views, mode changes from the KeyboardManager
 * once onInitialize registers it, and suggestion events from both the inline suggestion view and
 * the expanded popup. It forwards each suggestion pick or long press to every entry in
 * suggestionListeners.
 */
class ToolBarManager(service: PlayKeyboardService,
                     private val contentView: View) : BaseManager(service), View.OnClickListener, KeyboardManager.OnModeChangeListener, ToolbarSuggestionView.Listener, SuggestionPopup.Listener {
    /**
     * Taps from the inline strip and from the expanded popup reach the same two methods, so a
     * listener cannot tell which one the suggestion came from.
     */
    interface SuggestionListener {
        fun onSelectSuggestion(manager: ToolBarManager, sugg: Suggestion)
        fun onLongSelectSuggestion(manager: ToolBarManager, sugg: Suggestion)
        fun onCloseSuggestion(manager: ToolBarManager)
    }

    /**
     * setSelected converts a keyboard mode into the icon type to highlight and refreshes the whole
     * icon list. getSelected returns that stored type.
     */
    interface Proxy {
        fun getSelected(): ToolbarIcon.Type?

        fun setSelected(mode: KeyboardMode)
    }

    /**
     * Handler() with no Looper binds to the looper of the thread that builds the manager, so both
     * delayed messages run on that thread and touch views there.
     */
    class UIHandler(val toolbar: ToolBarManager) : Handler() {
        companion object {
            /**
             * This is the delay in milliseconds before the notification text switches from
             * end-ellipsis to marquee scrolling.
             */
            const val MARQUEE_DELAY = 2_000L

            const val MSG_HIDE_NOTIFICATION = 1001
            const val MSG_MARQUEE = 1002
        }

        /**
         * Both pending messages are removed, so a banner that is replaced or hidden is not hidden
         * again later and does not start scrolling after its text was cleared.
         */
        fun cancelHideNotification() {
            removeMessages(MSG_HIDE_NOTIFICATION)
            removeMessages(MSG_MARQUEE)
        }

        /**
         * Any pending hide is dropped first, so only the latest notification's timeDisplayed
         * counts. For example, the today-stamp banner built with 15000 is hidden 15 seconds after
         * this call.
         */
        fun hideNotificationDelayed(notification: ToolbarNotification) {
            removeMessages(MSG_HIDE_NOTIFICATION)
            sendMessageDelayed(obtainMessage(MSG_HIDE_NOTIFICATION), notification.timeDisplayed)
        }

        fun marquee() {
            removeMessages(MSG_MARQUEE)
            sendMessageDelayed(obtainMessage(MSG_MARQUEE), MARQUEE_DELAY)
        }

        /**
         * A TextView only runs a marquee while it is selected, which is why the MARQUEE branch
         * sets both ellipsize and isSelected.
         */
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                MSG_HIDE_NOTIFICATION -> {
                    toolbar.hideNotification()
                }
                MSG_MARQUEE -> {
                    toolbar.topbar.findViewById<TextView>(R.id.toolbar_notify_message).ellipsize = TextUtils.TruncateAt.MARQUEE
                    toolbar.topbar.findViewById<TextView>(R.id.toolbar_notify_message).isSelected = true
                }
            }
        }
    }

    /**
     * onToolbarMessageClick matches these tags exactly, except TOOLBAR_DEEPLINK, which is matched
     * as a prefix of the tag.
     */
    companion object {
        const val TAG = "ToolBarManager"

        const val TOOLBAR_NOTIFICATION_UPDATE = "toolbar_notification_update"
        const val TOOLBAR_NOTIFICATION_NOTICE = "toolbar_notification_notice"
        const val TOOLBAR_NOTIFICATION_SHARE_AFTER_BUY = "toolbar_notification_share_after_buy"
        const val TOOLBAR_TODAY_STAMP = "toolbar_today_stamp"

        const val TOOLBAR_DEEPLINK = "toolbar_deeplink"
        const val TOOLBAR_IN_APP_ACTION = "toolbar_in_app_action"

        const val TOOLBAR_THEME_CHANGE = "toolbar_theme_change"
    }

    val context = service
    /**
     * Every view lookup in this class goes through this container, by id, on each access.
     */
    internal val topbar: View = contentView.findViewById(R.id.layout_topbar)

    val handler = UIHandler(this)

    /**
     * This holds the model while the buy bar is showing. It is cleared when the hide is posted,
     * not when the hide animation ends.
     */
    var buyModel: ToolbarBuyModel? = null

    /**
     * At most one tutorial popup is tracked at a time. Each path that shows a new one first
     * dismisses and clears the previous one.
     */
    private var tutorialPopup: PopupWindow? = null
    /**
     * The expanded suggestion popup is dismissed and dropped on the next onStartInputView.
     */
    private var suggestionMorePopup: SuggestionPopup? = null

    /**
     * This is the last theme given to onKeyboardThemeChanged. onKeyboardLiveThemeChanged writes
     * text colors into its topbar section.
     */
    private var keyboardTheme: KeyboardTheme? = null

    /**
     * This is non-null while a banner is considered shown. While it is set, showSuggestions and
     * popupTutorialIfFirst return without doing anything.
     */
    var notification: ToolbarNotification? = null
    private var lastTime = 0L
    /**
     * The timer is captured in init and captured again in onClick's fallback branch, but only once
     * isElapsed is true.
     */
    var touchIntervalTimer = MenuTimer(300L)

    /**
     * These are fallback icon colors used until a theme callback overwrites them. The disabled
     * background starts fully transparent, with alpha 0.
     */
    internal var disabledMenuColor: Int = Color.rgb(184, 185, 190)
    internal var selectedMenuColor: Int = Color.rgb(107, 109, 112)
    internal var disabledMenuBackgroundColor: Int = Color.argb(0, 0, 0, 0)
    internal var selectedMenuBackgroundColor: Int = Color.rgb(184, 185, 190)

    /**
     * The reference is weak, so the manager does not keep a popup alive. showPopup uses it only to
     * dismiss the previous popup if it is still showing.
     */
    private var lastPopupWindow: WeakReference<PopupWindow>? = null

    /**
     * This is the adapter's backing list. It is cleared and refilled in loadConfiguration, and row
     * refreshes rely on notifyDataSetChanged.
     */
    internal val icons = ArrayList<ToolbarIcon>()

    /**
     * The adapter is created lazily on first access, which happens through initRecyclerView during
     * init. It binds each icon to the BR.listContent layout variable.
     */
    val itemAdapter by lazy {
        LastAdapter(icons, BR.listContent)
    }

    /**
     * changeHeight switches these between the normal and low dimensions. Both padding fields read
     * the toolbar_menu_padding_top dimension.
     */
    var height = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
    var paddingTopNew = context.resources.getDimensionPixelSize(R.dimen.toolbar_menu_padding_top)
    var paddingBottomNew = context.resources.getDimensionPixelSize(R.dimen.toolbar_menu_padding_top)
    var theme: Resources.Theme? = context.theme
    /**
     * Modes with no toolbar icon map to null, so no icon is marked. Every call redraws all rows,
     * even when the type is unchanged.
     */
    val proxy = object : Proxy {
        override fun getSelected(): ToolbarIcon.Type? = currentModeType
        override fun setSelected(mode: KeyboardMode) {
            currentModeType = when (mode) {
                KeyboardMode.EMOJI -> ToolbarIcon.Type.EMOJI
                KeyboardMode.MENU -> ToolbarIcon.Type.MENU
                KeyboardMode.CLIPBOARD -> ToolbarIcon.Type.CLIPBOARD
                KeyboardMode.BOILERPLATE -> ToolbarIcon.Type.AUTO_TEXT
                KeyboardMode.TEXT_EMOJI -> {
                    ToolbarIcon.Type.TEXT_EMOJI
                }
                KeyboardMode.STICKER -> {
                    ToolbarIcon.Type.STICKER
                }
                else -> null
            }
            itemAdapter.notifyDataSetChanged()
        }
    }

    internal var defaultInterval = 500
    internal var lastTimeClicked = 0L
    /**
     * This holds the shake-data request, so onDestroy can cancel it before its callbacks run.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * This blocks a second server request while one is in flight. doFinally resets it on success,
     * on error and on disposal.
     */
    var isServerLoading = false

    var currentModeType: ToolbarIcon.Type? = null

    /**
     * The list is assigned in init rather than where it is declared. No suggestion callback can
     * arrive before the constructor finishes.
     */
    var suggestionListeners: EventListenerList<SuggestionListener>

    /**
     * This selects which tutorial text popupStickerTutorialIfFirst shows. init sets it to true,
     * and setShareStickerShowing overwrites it.
     */
    private var isDirectTransferSupported: Boolean = false

    init {
        // The banner starts hidden, so the menu row is what first shows.
        topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility = View.GONE
        topbar.findViewById<ImageView>(R.id.toolbar_notify_close).setOnClickListener(this)
        topbar.findViewById<TextView>(R.id.toolbar_notify_message).setOnClickListener(this)
        topbar.findViewById<ImageView>(R.id.iv_toolbar_buy_back).setOnClickListener(this)

        topbar.findViewById<TextView>(R.id.toolbar_notify_tag).isSelected = true

        topbar.findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).setOnClickListener(this)
        // mutate() gives this view its own drawable state, so tinting the close icon later does
        // not change other views that share the same drawable resource.
        topbar.findViewById<ImageView>(R.id.toolbar_notify_close).setImageDrawable(topbar.findViewById<ImageView>(R.id.toolbar_notify_close).drawable.mutate())

        // This builds the icon list without the live-theme icon, binds the RecyclerView and may
        // trigger the daily server request.
        loadConfiguration(false)

        // A pool size of 0 stops icon row views from being recycled. getItemViewType(0) needs
        // position 0 to exist, which it does because loadConfiguration always adds the MENU icon
        // first.
        topbar.findViewById<RecyclerView>(R.id.rv_toolbar).recycledViewPool.setMaxRecycledViews(itemAdapter.getItemViewType(0), 0)

        // Measuring once here gives showPopup nonzero measuredWidth and measuredHeight even before
        // the first layout pass.
        topbar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        touchIntervalTimer.capture()
        currentModeType = null

        itemAdapter.notifyDataSetChanged()
        topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).listeners.add(this)
        suggestionListeners = EventListenerList()
        isDirectTransferSupported = true
    }

    val suggestionView: ToolbarSuggestionView
        get() = topbar.findViewById(R.id.toolbar_suggestion)

    /**
     * The handler is cancelled first, so no pending hide or marquee fires after this.
     * clearAnimation stops any show animation still running. notification is set to null at once
     * even when the animated hide is still playing, so showSuggestions stops being blocked right
     * away.
     */
    fun hideNotification(animate: Boolean = true) {
        handler.cancelHideNotification()
        topbar.findViewById<TextView>(R.id.toolbar_notify_message).text = ""
        topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).clearAnimation()

        if (animate) {
            val anim = AnimationUtils.loadAnimation(service, R.anim.toolbar_hide_bottom_up)
            anim.setAnimationListener(OnAnimationEnd {
                goneToolbarNotification(animate)
            })

            topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).startAnimation(anim)
        } else {
            goneToolbarNotification(animate)
        }
        notification = null
    }

    /**
     * This runs on every loadConfiguration. It sets a new horizontal layout manager and maps the
     * icon type to its layout again, with the binder given the list from ToolbarIcons.getIcons and
     * the click listener given this manager.
     */
    private fun initRecyclerView() {
        val list = ToolbarIcons.getIcons(context)

        topbar.findViewById<RecyclerView>(R.id.rv_toolbar).layoutManager = LinearLayoutManager(service, RecyclerView.HORIZONTAL, false)

        itemAdapter
                .map<ToolbarIcon, ToolbarIconItemBinding>(R.layout.toolbar_icon_item) {
                    onBind(ToolbarIconBinder(this@ToolBarManager,  list))
                    onClick(ToolbarIconClickListener(this@ToolBarManager))
                }
                .into(this.topbar.findViewById(R.id.rv_toolbar))
    }

    @SuppressLint("SimpleDateFormat")
    private fun keyboardShakeFromServer() {
        // shake 데이터를 서버에서 하루에 한 번 pulling
        if (isServerLoading) {
            return
        }
        // The date key uses UTC, so the day changes at the same moment on every device, whatever
        // its local zone.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd").also {
            it.timeZone = TimeZone.getTimeZone("UTC")
        }
        val todayDate = simpleDateFormat.format(Date())
        // The saved date is written only after a successful HTTP response, so a failed or
        // unsuccessful request is tried again on a later load on the same day.
        if (todayDate == service.keyboardPreference.lastGetShakeDataFromServer) {
            return
        }

        if(NetworkHelper.isNetworkConnected(context)) {
            isServerLoading = true
            NetworkHelper.getClient().getKeyboardHighlight()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        isServerLoading = false
                    }
                    .subscribe({
                                if (it.isSuccessful) {
                                    service.keyboardPreference.lastGetShakeDataFromServer = todayDate
                                   it.body()?.let { body ->
                                       if(body.data == null) {
                                           service.keyboardPreference.setExpireShakeTime(0L)
                                       } else {
                                           val version = service.applicationPreference.version
                                           if(body.data.minimulVersion >  version || body.data.maximumVersion < version) {
                                               service.keyboardPreference.setExpireShakeTime(0L)
                                           } else {
                                               service.keyboardPreference.setClickMenu(false)
                                               // The trailing `'Z'` is matched as a literal, so
                                               // the format's zone is set to UTC to read `endAt`. A
                                               // malformed value throws inside `onNext`; RxJava
                                               // routes that to the empty error consumer, after
                                               // today's date has already been saved.
                                               service.keyboardPreference.setExpireShakeTime(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'",
                                                       Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(body.data.endAt)?.time
                                                       ?: 0L)
                                           }
                                       }
                                   }
                                }
                            },
                            {
                            }).addTo(compositeDisposable)
        }
    }

    /**
     * When the package has a launch intent it is started directly. Otherwise only the six listed
     * package names get a fallback, and any other package name does nothing. The fallback Intents
     * add FLAG_ACTIVITY_NEW_TASK because an activity started from a non-Activity context such as a
     * service must open in a new task.
     */
    internal fun launchApp(packageName: String) {
        val launchIntent = context.packageManager?.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            ContextCompat.startActivity(context, launchIntent, null)//null pass an options bundle
        } else {
            when (packageName) {
                "com.facebook.orca" -> {
                    try {
                        ContextCompat.startActivity(context,
                                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                null)
                    } catch (anfe: ActivityNotFoundException) {
                        ContextCompat.startActivity(context,
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                null)
                    }
                }
                "com.kakao.talk" -> {
                    try {
                        ContextCompat.startActivity(context,
                                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                null)
                    } catch (anfe: ActivityNotFoundException) {
                        ContextCompat.startActivity(context,
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                null)
                    }
                }
                "com.instagram.android" -> {
                    try {
                        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://m.instagram.com/")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                    } catch (anfe: ActivityNotFoundException) {
                        Toast.makeText(service, R.string.fail_title, Toast.LENGTH_SHORT).show()
                    }
                }
                "com.facebook.katana" -> {
                    try {
                        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                    } catch (anfe: ActivityNotFoundException) {
                        Toast.makeText(service, R.string.fail_title, Toast.LENGTH_SHORT).show()
                    }
                }
                "com.twitter.android" -> {
                    try {
                        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://m.twitter.com/")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                    } catch (anfe: ActivityNotFoundException) {
                        Toast.makeText(service, R.string.fail_title, Toast.LENGTH_SHORT).show()
                    }
                }
                "com.google.android.youtube" -> {
                    try {
                        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                    } catch (anfe: ActivityNotFoundException) {
                        Toast.makeText(service, R.string.fail_title, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }

    /**
     * The view moves between 0 and 4 pixels horizontally, and CycleInterpolator(2f) makes that two
     * full back-and-forth swings. The value passed as repeat becomes the duration in milliseconds,
     * so 400 gives two 200 ms swings.
     */
    internal fun shakeAnim(repeat: Long): TranslateAnimation {
        val animation = TranslateAnimation(0f, 4f, 0f, 0f)
        animation.duration = repeat
        animation.interpolator = CycleInterpolator(2f)
        return animation
    }

    /**
     * Only the height is written to the topbar's layout params. The two padding values are just
     * stored in their fields.
     */
    fun changeHeight(isShort: Boolean) {
        val r = context.resources
        if (isShort) {
            height = r.getDimensionPixelSize(R.dimen.toolbar_height_low)
            paddingTopNew = r.getDimensionPixelSize(R.dimen.toolbar_menu_padding_top_low)
            paddingBottomNew = r.getDimensionPixelSize(R.dimen.toolbar_menu_padding_top_low)
        } else {
            height = r.getDimensionPixelSize(R.dimen.toolbar_height)
            paddingTopNew = r.getDimensionPixelSize(R.dimen.toolbar_menu_padding_top)
            paddingBottomNew = r.getDimensionPixelSize(R.dimen.toolbar_menu_padding_top)
        }

        topbar.layoutParams.height = height
    }

    /**
     * Picking the mode that is already active works as a toggle. It returns to the mode set from
     * the editor info and clears the icon highlight. Otherwise the new mode is set, and the
     * highlight follows later through onModeChange.
     */
    fun changeKeyboardMode(mode: KeyboardMode) {
        if (service.keyboardManager.keyboardMode === mode) {
            service.keyboardManager.setKeyboardModeWithEditorInfo()
            currentModeType = null
            itemAdapter.notifyDataSetChanged()
        } else {
            service.keyboardManager.setKeyboardMode(mode)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_toolbar_send_anim_suggestion -> {
                sendSticker()
            }
            R.id.toolbar_notify_message -> {
                notification?.let {
                    onToolbarMessageClick(it)
                }
            }
            // Clearing the three saved values stops onStartInputView from rebuilding this banner
            // the next time the keyboard opens.
            R.id.toolbar_notify_close -> {
                ApplicationPreference.getInstance(context).apply {
                    currentToolbarNoti = ""
                    currentToolbarNotiTag = ""
                    currentToolbarNotiEvent = ""
                }
                hideNotification()
            }
            // The preview theme id is read before it is cleared, so the uninstall targets the
            // previewed theme. Then the preference and theme listeners are notified.
            R.id.iv_toolbar_buy_back -> {
                hideToolbarBuyLayout()
                changeKeyboardMode(KeyboardMode.MENU)
                val themeId = service.keyboardPreference.getPreviewThemeId()
                val manager = PlayThemeManager(service)
                manager.uninstall(themeId)
                service.keyboardPreference.setPreviewThemeId("")
                service.notifyPreferenceChanged()
                service.notifyThemeChanged()
            }
            else -> {
                if(touchIntervalTimer.isElapsed) {
                    touchIntervalTimer.capture()
                }
            }
        }
    }

    /**
     * onShown and onClosed make the keyboard layout fully transparent while this popup is up and
     * opaque again when it closes.
     */
    override fun onClickShowMoreSuggestion(view: ToolbarSuggestionView) {
        suggestionMorePopup = SuggestionPopup(view.suggestions, service, this).apply {
            show()
        }
    }

    override fun onCloseButtonClicked(view: ToolbarSuggestionView) {
        removeSuggestions()
    }

    override fun onClosed(popup: SuggestionPopup) {
        contentView.findViewById<LinearLayout>(R.id.layout_keyboard).alpha = 1f
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * The banner is removed without animation because the input view is closing. The saved
     * notification preferences are kept, so the banner comes back on the next onStartInputView.
     */
    override fun onFinishInputView() {
        tutorialPopup?.dismiss()
        tutorialPopup = null

        hideNotification(false)
        hideToolbarBuyLayout()
        removeSuggestions()

    }

    /**
     * If the service has no KeyboardManager, nothing is registered, and onModeChange will not be
     * called.
     */
    override fun onInitialize() {
        service.getManager(KeyboardManager::class.java)?.let {
            it.onModeChangeListener = this
        }
    }

    /**
     * Selected icons use inverted colors here. The background takes the font color, and the icon
     * takes the live background color. keyboardTheme must already be set, because it is
     * dereferenced with !! below. The font color is written into that shared theme object before
     * it is handed to the suggestion view.
     */
    override fun onKeyboardLiveThemeChanged(liveTheme: LiveTheme) {
        super.onKeyboardLiveThemeChanged(liveTheme)
        val fontColor = LiveThemeManager.setBrightness(liveTheme.fontColor, liveTheme.fontBrightness)
        keyboardTheme?.topbar?.let {
            disabledMenuBackgroundColor = Color.TRANSPARENT
            disabledMenuColor = fontColor
            selectedMenuColor = LiveThemeManager.setBrightness(liveTheme.backgroundColor, liveTheme.backgroundBrightness)
            selectedMenuBackgroundColor = fontColor
        }
        proxy.setSelected(service.keyboardManager.keyboardMode)
        with(topbar) {
            findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).drawable.overlay(fontColor)
            findViewById<ImageView>(R.id.toolbar_notify_close).drawable.overlay(fontColor)
            findViewById<ImageView>(R.id.iv_toolbar_buy_back).drawable.overlay(fontColor)
            keyboardTheme?.topbar?.dividerColor?.let {
                findViewById<View>(R.id.toolbar_hr_bottom).setBackgroundColor(it)
            }
            findViewById<View>(R.id.toolbar_notify_vr).setBackgroundColor(fontColor)
            findViewById<TextView>(R.id.toolbar_notify_message).setTextColor(fontColor)
            findViewById<TextView>(R.id.tv_toolbar_buy_message).setTextColor(fontColor)
            findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).setColorFilter(fontColor)
            findViewById<ImageView>(R.id.btn_toolbar_suggestion_more).setColorFilter(fontColor)
            findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).run {
                val theme = keyboardTheme!!
                theme.topbar?.textColor = fontColor
                theme.topbar?.contentTextColor = fontColor
                this.theme = theme
            }
        }
    }

    /**
     * A theme without a topbar section is stored, but no colors change. For each color field the
     * theme leaves null, the previous value is kept. A theme that has a topbar must supply
     * textColor and contentTextColor, since both are read with !!.
     */
    override fun onKeyboardThemeChanged(keyboardTheme: KeyboardTheme) {
        this.keyboardTheme = keyboardTheme
        val themeTopbar = keyboardTheme.topbar ?: return
        this.keyboardTheme = keyboardTheme
        disabledMenuColor = themeTopbar.iconColor ?: disabledMenuColor
        selectedMenuColor = themeTopbar.iconColorSelected ?: selectedMenuColor
        selectedMenuBackgroundColor = themeTopbar.iconBackgroundColorSelected
                ?: selectedMenuBackgroundColor
        // This is called again only to refresh the icon rows with the new colors. The selection
        // itself stays the same.
        proxy.setSelected(service.keyboardManager.keyboardMode)
        with(topbar) {
            themeTopbar.textColor?.let {
                findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).drawable.overlay(it)
            }
            themeTopbar.closeIconColor?.let {
                findViewById<ImageView>(R.id.toolbar_notify_close).drawable.overlay(it)
                findViewById<ImageView>(R.id.iv_toolbar_buy_back).drawable.overlay(it)
            }
            themeTopbar.dividerColor?.let { findViewById<View>(R.id.toolbar_hr_bottom).setBackgroundColor(it) }
            themeTopbar.contentDividerColor?.let { findViewById<View>(R.id.toolbar_notify_vr).setBackgroundColor(it) }
            findViewById<TextView>(R.id.toolbar_notify_message).setTextColor(themeTopbar.contentTextColor!!)
            findViewById<TextView>(R.id.tv_toolbar_buy_message).setTextColor(themeTopbar.textColor!!)
            findViewById<ImageView>(R.id.btn_toolbar_send_anim_suggestion).setColorFilter(themeTopbar.textColor!!)
            findViewById<ImageView>(R.id.btn_toolbar_suggestion_more).setColorFilter(themeTopbar.textColor!!)
            findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).theme = keyboardTheme
        }
    }

    override fun onModeChange(previousMode: KeyboardMode, newMode: KeyboardMode) {
        // Modes flagged isHideLiveAnimation hide the live theme's emoji animation while they are
        // active.
        service.liveThemeManager.emojiVisible = !newMode.isHideLiveAnimation
        proxy.setSelected(newMode)
    }

    override fun onSendAnimationButtonClicked(view: ToolbarSuggestionView) {
        sendSticker()
    }

    override fun onShown(popup: SuggestionPopup) {
        contentView.findViewById<LinearLayout>(R.id.layout_keyboard).alpha = 0f
    }


    /**
     * The visibility and alpha of layout_keyboard are reset in case the suggestion popup was left
     * open with alpha 0.
     */
    override fun onStartInputView(attribute: EditorInfo, startInputFlags: Boolean) {
        if (topbar.visibility != View.VISIBLE) {
            topbar.visibility = View.VISIBLE
        }
        contentView.findViewById<LinearLayout>(R.id.layout_keyboard).visibility = View.VISIBLE
        contentView.findViewById<LinearLayout>(R.id.layout_keyboard).alpha = 1f

        suggestionMorePopup?.dismiss()
        suggestionMorePopup = null

        hideToolbarBuyLayout()

        // A saved banner is rebuilt from the message, tag and event only. Its onNotiClick callback
        // is not saved, so a restored share-after-buy banner does nothing when clicked.
        ApplicationPreference.getInstance(context).run {
            if (currentToolbarNoti.isNullOrEmpty()) {
                return@run
            }
            val model = ToolbarNotification(currentToolbarNoti, currentToolbarNotiTag, event = currentToolbarNotiEvent)
            showToolbarNotification(model, false)
        }

        // This schedules the daily stamp check about one second later, on every start of the input
        // view.
        showTodayStampNotification()
    }

    override fun onSuggestionClicked(view: ToolbarSuggestionView, sugg: Suggestion) {
        suggestionListeners.forEach { listener ->
            listener.onSelectSuggestion(this, sugg)
        }
    }

    override fun onSuggestionLongClicked(view: ToolbarSuggestionView, sugg: Suggestion) {
        suggestionListeners.forEach { listener ->
            listener.onLongSelectSuggestion(this, sugg)
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun onToolbarMessageClick(notification: ToolbarNotification) {
        ApplicationPreference.getInstance(context).run {
            currentToolbarNoti = ""
            currentToolbarNotiTag = ""
            currentToolbarNotiEvent = ""
        }

        when (notification.tag) {
            TOOLBAR_NOTIFICATION_UPDATE -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=kr.pelnolia.playkeyboard"))
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            TOOLBAR_NOTIFICATION_NOTICE -> {
            }
            TOOLBAR_TODAY_STAMP -> {
                ClientModuleBridge.openClientWithAction(service, "try_attendance")
            }
            TOOLBAR_IN_APP_ACTION -> {
                ServiceKeyboardAnalytics.onToolbarOpen(notification.message)
                ClientModuleBridge.openClientWithAction(service, notification.event ?: "main")
            }
            TOOLBAR_NOTIFICATION_SHARE_AFTER_BUY -> {
                notification.onNotiClick?.invoke() ?: return
            }
            TOOLBAR_THEME_CHANGE -> {
                hideNotification()
            }
            else -> {
                // The whole tag is passed on as the action, not the part after the prefix. A tag
                // of toolbar_deeplink_x would open the client with toolbar_deeplink_x.
                notification.tag?.let {
                    when {
                        it.startsWith(TOOLBAR_DEEPLINK) -> it
                        else -> null
                    }
                }?.let {
                    ClientModuleBridge.openClientWithAction(service, it)
                }
            }
        }
    }

    /**
     * The preference is checked here as well, so an already-seen tutorial does not even reach
     * popupTutorialIfFirst. The popup appears after 500 ms, cannot be dismissed by an outside
     * touch, and is skipped inside the keyboard's own app or while a banner is up.
     */
    fun popupStickerTutorialIfFirst(view: View) {
        if (!service.tutorialPreference.tutorialPref.getBoolean("first_toolbar_send_live_click", true)) {
            return
        }
        popupTutorialIfFirst(view, Gravity.RIGHT,
                when {
                    isDirectTransferSupported -> R.string.kbd_tutorial_livetheme
                    else -> R.string.kbd_tutorial_livetheme_disable
                },
                "first_toolbar_send_live_click",
                500L,
                outsideTouchable = false,
                skipIfSameApp = true,
                skipIfNotification = true)
    }

    /**
     * This returns null when a banner is set, when the buy bar is visible, when skipIfSameApp
     * applies to the editor's package, or when the preference key is already false. Otherwise it
     * returns the new popup. If creating or showing the popup throws, the key is not marked, so
     * the tutorial can be tried again.
     */
    fun popupTutorialIfFirst(view: View, gravity: Int, @StringRes messageRes: Int, prefKey: String, delayMillis: Long = 0L, outsideTouchable: Boolean = true, skipIfSameApp: Boolean = false, skipIfNotification: Boolean = false): PopupWindow? {
        if (notification != null) {
            return null
        }
        if (topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility == View.VISIBLE) {
            return null
        }
        val parentPackage = service.currentInputEditorInfo?.packageName
        if ((parentPackage == "kr.pelnolia.playkeyboard") && skipIfSameApp) {
            return null
        }

        if (notification != null) {
            if (skipIfNotification)
                return null
        }

        // The current tutorial is dismissed before the preference check. Calling this with a key
        // that was already seen still closes any tutorial that is showing.
        tutorialPopup?.dismiss();
        tutorialPopup = null;

        val tutorialPreference = service.tutorialPreference
        if (!tutorialPreference.tutorialPref.getBoolean(prefKey, true)) {
            return null
        }
        try {
            tutorialPopup = KeyTutorialPopup(service).apply {
                isOutsideTouchable = outsideTouchable
                if (delayMillis == 0L) {
                    showOnMenu(view, gravity, messageRes)
                } else {
                    // For a delayed show, the key is marked as seen right away. If the popup is
                    // replaced or cleared during the delay, the identity check stops it from
                    // showing, and it will not be offered again.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(delayMillis)
                        if (tutorialPopup !== this@apply) return@launch
                        showOnMenu(view, gravity, messageRes)
                    }
                }
            }
            tutorialPreference.tutorialEditor.putBoolean(prefKey, false)
            tutorialPreference.tutorialEditor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
            tutorialPopup = null
            debugLogger.log(e)
        }
        return tutorialPopup
    }

    /**
     * The suggestion view becomes INVISIBLE, so it keeps its space. The menu row comes back only
     * when no banner is visible, so the banner is not covered.
     */
    fun removeSuggestions() {
        topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).visibility = View.INVISIBLE
        if(topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility != View.VISIBLE) {
            topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).visibility = View.VISIBLE
        }
    }

    /**
     * This only does something under a live theme. It also closes the tutorial that points at this
     * action.
     */
    fun sendSticker() {
        if (keyboardTheme?.isLiveTheme == true) {
            service.liveThemeManager.sendCurrentMotionSticker()
            tutorialPopup?.dismiss()
            tutorialPopup = null
        }
    }

    /**
     * A previous popup that is still showing is dismissed first. The new popup takes the topbar's
     * measured size and is drawn at the topbar's position while the topbar is hidden. Its dismiss
     * listener makes the topbar visible again.
     */
    fun showPopup(popupWindow: PopupWindow) {
        lastPopupWindow?.get()?.let {
            if (it.isShowing) {
                it
            } else {
                return@let null
            }
        }?.dismiss()
        popupWindow.width = topbar.measuredWidth
        popupWindow.height = topbar.measuredHeight
        popupWindow.contentView.layoutParams = ViewGroup.LayoutParams(topbar.measuredWidth, topbar.measuredHeight)
        popupWindow.contentView.requestLayout()
        popupWindow.setOnDismissListener {
            topbar.visibility = View.VISIBLE
        }
        topbar.visibility = View.INVISIBLE
        val loc = IntArray(2)
        topbar.getLocationInSurface(loc)
        popupWindow.showAtLocation(topbar, Gravity.TOP, loc[0], loc[1])
        lastPopupWindow = WeakReference(popupWindow)
    }

    /**
     * The buy bar and a showing banner both take precedence over suggestions. An empty list does
     * not show an empty strip; it falls back to removeSuggestions.
     */
    fun showSuggestions(suggestions: List<Suggestion>) {
        if (topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility == View.VISIBLE) {
            return
        }
        if (topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility == View.VISIBLE && notification != null) {
            return
        }
        if(suggestions.isEmpty()) {
            removeSuggestions()
            return
        }

        topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).visibility = View.VISIBLE
        topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).visibility = View.GONE
        topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility = View.GONE

        topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).suggestions = suggestions
        // The more button appears only for four or more suggestions. With four suggestions it is
        // visible, and with three it is gone.
        topbar.findViewById<ImageView>(R.id.btn_toolbar_suggestion_more).visibility = if (suggestions.size > 3) View.VISIBLE else View.GONE
    }

    @SuppressLint("SimpleDateFormat")
    fun showTodayStampNotification() {
        // Handler() binds to the calling thread's looper. The check runs about one second after
        // the call.
        Handler().postDelayed(Runnable {
            if (!service.keyboardPreference.isTodayStampNotificationEnabled) {
                return@Runnable
            }

            // This date uses the device's local zone, unlike the UTC key used for the shake data.
            // A change of systemDate resets the sent flag once per new local day.
            val today = SimpleDateFormat("yyyyMMdd").format(Date())

            if (service.notificationPreference.systemDate != today) {
                service.notificationPreference.systemDate = today
                service.notificationPreference.isTodayStampNotificationSent = false
            }

            // The banner needs all of the following: no stamp recorded for today, none sent yet
            // today, the attendance preference on, and the remote config asking for toolbar
            // delivery. When all of these hold, the counter is raised by one.
            if (service.credentialPreference.lastStampDay != today
                    && !service.notificationPreference.isTodayStampNotificationSent
                    && service.notificationPreference.pref.getBoolean("attendance", true)
                    && FirebaseRCUtils.attendanceNotifyMethod == "toolbar") {
                service.notificationPreference.run {
                    keyboardCounter++
                    if (keyboardCounter >= 3) {
                        val message = service.resources.getStringArray(R.array.toolbar_notification_today_stamp)[0].format()
                        val model = ToolbarNotification(message, TOOLBAR_TODAY_STAMP, 15000)
                        PlayKeyboardService.showToolbarNotification(service, model)
                        service.notificationPreference.isTodayStampNotificationSent = true
                    }
                }
            }

        }, 1000)
    }


    /**
     * The work is posted rather than run inline, and it does nothing when no preview theme id is
     * saved. The menu fades out and becomes GONE at the end of the animation. The suggestion and
     * banner areas are hidden at once.
     */
    fun showToolbarBuyLayout(buyModel: ToolbarBuyModel) {
        Handler().post(Runnable {
            if (service.keyboardPreference.getPreviewThemeId().isEmpty()) {
                return@Runnable
            }

            topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).clearAnimation()
            val anim = AnimationUtils.loadAnimation(service, R.anim.keyboard_fadeout)
            anim.setAnimationListener(EndVisibilityListener(topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu), View.GONE))
            topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).startAnimation(anim)

            topbar.findViewById<TextView>(R.id.tv_toolbar_buy_message).text = buyModel.message
            topbar.findViewById<Button>(R.id.btn_toolbar_buy).setText(
                    if (buyModel.isEvent)
                        R.string.toolbar_menu_btn_participate
                    else
                        R.string.toolbar_menu_btn_purchase)

            topbar.findViewById<Button>(R.id.btn_toolbar_buy).setOnClickListener {
                hideTutorialPopup()
                buyModel.onBtnClick?.invoke()
            }
            topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).visibility = View.GONE
            topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility = View.GONE
            topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility = View.VISIBLE
            topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).startAnimation(AnimationUtils.loadAnimation(service, R.anim.toolbar_show_top_down))
            this.buyModel = buyModel

            hideTutorialPopup()
            // For event models, a hint is shown at the buy button after one second, but only if
            // the bar is still showing by then. isTouchable false means the hint receives no
            // touches.
            if (buyModel.isEvent) {
                Handler().postDelayed({
                    if (topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility == View.GONE) {
                        return@postDelayed
                    }
                    val popup = KeyTutorialPopup(service)
                    popup.isTouchable = false
                    val button = topbar.findViewById<Button>(R.id.btn_toolbar_buy)
                    popup.showOnMenu(button, Gravity.RIGHT, R.string.toolbar_menu_branded_preview_popup)
                    tutorialPopup = popup
                }, 1000)
            }
        })
    }

    /**
     * When the buy bar is visible, the notification is dropped completely. It is neither shown nor
     * stored.
     */
    private fun showToolbarNotification(notification: ToolbarNotification, animate: Boolean = true) {
        if (topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility == View.VISIBLE) {
            return
        }
        val tag = notification.tag
        val message = notification.message
        ServiceKeyboardAnalytics.onToolbarNotify(message)
        handler.cancelHideNotification()
        topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).clearAnimation()
        val anim = AnimationUtils.loadAnimation(service, R.anim.keyboard_fadeout)
        anim.setAnimationListener(EndVisibilityListener(topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu), View.GONE))
        topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).startAnimation(anim)
        // The suggestion view is hidden but keeps its suggestions, so goneToolbarNotification can
        // bring them back when the banner goes away.
        topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).visibility = View.GONE
        topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility = View.VISIBLE

        if(animate) {
            topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).startAnimation(AnimationUtils.loadAnimation(service, R.anim.toolbar_show_top_down))
        }

        // The tag view and the divider are hidden even though the tag text is set below.
        topbar.findViewById<TextView>(R.id.toolbar_notify_tag).visibility = View.GONE
        topbar.findViewById<View>(R.id.toolbar_notify_vr).visibility = View.GONE

        topbar.findViewById<TextView>(R.id.toolbar_notify_tag).text = tag ?: ""
        // The text starts with end-ellipsis. handler.marquee switches it to scrolling after
        // MARQUEE_DELAY, and hideNotificationDelayed removes the banner after timeDisplayed.
        topbar.findViewById<TextView>(R.id.toolbar_notify_message).ellipsize = TextUtils.TruncateAt.END
        topbar.findViewById<TextView>(R.id.toolbar_notify_message).text = message

        this.notification = notification
        handler.marquee()
        handler.hideNotificationDelayed(notification)
        hideTutorialPopup()
    }

    /**
     * This is the public entry point for showing a banner. It moves the work onto the main
     * dispatcher, so callers on any thread can use it.
     */
    fun showToolbarNotificationOnUIThread(notification: ToolbarNotification) {
        GlobalScope.launch(Dispatchers.Main) {
            showToolbarNotification(notification)
        }
    }

    override fun onSuggestionLongClicked(popup: SuggestionPopup, sugg: Suggestion) {
        suggestionListeners.forEach { listener ->
            listener.onLongSelectSuggestion(this, sugg)
        }
    }

    override fun onSuggestionClicked(popup: SuggestionPopup, sugg: Suggestion) {
        suggestionListeners.forEach { listener ->
            listener.onSelectSuggestion(this, sugg)
        }
    }

    /**
     * The banner area goes GONE first, so showSuggestions is not blocked by it. If no suggestions
     * are held, the menu's leftover fade-out is cleared and its alpha reset, so the menu shows
     * again, with a fade-in only when animate is true.
     */
    fun goneToolbarNotification(animate: Boolean) {
        topbar.findViewById<LinearLayout>(R.id.toolbar_notify_layout).visibility = View.GONE
        if(topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).suggestions.isNotEmpty()) {
            showSuggestions(topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).suggestions)
        } else {
            topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).clearAnimation()
            topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).visibility = View.VISIBLE
            topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).alpha = 1f

            if(animate) {
                topbar.findViewById<ConstraintLayout>(R.id.layout_topbar_menu).startAnimation(AnimationUtils.loadAnimation(service, R.anim.keyboard_fadein))
            }
        }
    }

    /**
     * The tutorial is dismissed even when the bar is already gone. The buy button gets an empty
     * click listener, so the old model's callback cannot fire during the hide animation.
     * ToolbarBuyHideEnd then sets the bar to GONE at the end of the animation.
     */
    fun hideToolbarBuyLayout() {
        hideTutorialPopup()
        if (topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility == View.GONE) {
            return
        }
        Handler().post(Runnable {
            topbar.findViewById<TextView>(R.id.tv_toolbar_buy_message).text = ""
            topbar.findViewById<Button>(R.id.btn_toolbar_buy).setOnClickListener {  }// reset listener

            topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).clearAnimation()
            val anim = AnimationUtils.loadAnimation(service, R.anim.toolbar_hide_bottom_up)
            anim.setAnimationListener(OnAnimationEnd(ToolbarBuyHideEnd(topbar, this)))
            topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).startAnimation(anim)
            buyModel = null
        })
    }

    fun hideTutorialPopup() {
        tutorialPopup?.dismiss()
        tutorialPopup = null
    }

    /**
     * The element at index 5 is read before sorting, so the repository must return at least six
     * icons. The MENU icon is always placed first. After it come the shown icons in comparator
     * order, and the index-5 icon is then removed unless isLiveTheme is true.
     */
    fun loadConfiguration(isLiveTheme: Boolean) {
        val list = RealmToolbarRepository().getIcons()
        // LIVETHEME icon
        val themeAnim = list[5]
        icons.run {
            clear()
            add(ToolbarIcon(0, ToolbarIcon.Type.MENU, true)) // menu start icon
            // Every reload also runs the daily shake-data check. The isServerLoading flag and the
            // saved date make repeated calls return early.
            keyboardShakeFromServer()
            list.toList().sortedWith(ToolbarIconIndexComparator()).forEach {
                if (it.isShown)
                    add(it)
            }

            if (!isLiveTheme) {
                remove(themeAnim)
            }
        }
        initRecyclerView()
    }

    /**
     * The live icon is included only when it is being shown and its own entry is marked shown. The
     * new isDirectTransferSupported value affects only tutorials shown after this call.
     */
    fun setShareStickerShowing(isShowing: Boolean, isDirectTransferSupported: Boolean = true) {
        val list = RealmToolbarRepository().getIcons()
        // show the LIVETHEME icon only if it is enabled
        loadConfiguration(isShowing && list[5].isShown)
        this.isDirectTransferSupported = isDirectTransferSupported
    }


    /**
     * This runs at the end of the buy bar's hide animation. With an empty suggestion list,
     * showSuggestions falls through to removeSuggestions, which brings the menu back when no
     * banner is visible.
     */
    private class ToolbarBuyHideEnd(private val topbar: View, private val manager: ToolBarManager) : () -> Unit {
        override fun invoke() {
            topbar.findViewById<LinearLayout>(R.id.toolbar_buy_layout).visibility = View.GONE
            manager.showSuggestions(topbar.findViewById<ToolbarSuggestionView>(R.id.toolbar_suggestion).suggestions)
        }
    }
}
