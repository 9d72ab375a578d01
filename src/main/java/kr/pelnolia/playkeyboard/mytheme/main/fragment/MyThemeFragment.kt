/*
 * Shows the user's saved keyboard themes in a two-column grid below two header rows, and lets the
 * user apply, download, reorder, filter and delete them. Theme rows arrive as RealmResults in
 * updateThemeList, which filters and sorts them in a synchronous Rx chain before ListPostConsumer
 * posts them into recyclerList, the list behind the LastAdapter. Applying a theme writes
 * SettingPreference, makes PlayKeyboardService reload, and passes the old and new ids to
 * MyThemeDelegateImpl; a theme not on the device is downloaded and installed first. Server
 * refreshes start in refreshThemes, which the network callback also calls, and are counted in
 * pendingLoads until hideLoading. The network callback is registered in onResume and removed in
 * onStop; the keyboard listener and locale receiver are added in onResume and removed in onPause.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.nitrico.lastadapter.LastAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.OnBalloonClickListener

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.realm.RealmResults

import java.io.File
import java.util.Collections
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicInteger

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceThemeAnalytics
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.MyThemeCreatorViewModel
import kr.pelnolia.playkeyboard.common.ui.layout.SpeedyGridLayoutManager
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.MyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegate
import kr.pelnolia.playkeyboard.mytheme.main.func.delegate.MyThemeDelegateImpl
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeOneClickDownloadViewModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import app.mytheme.fragment.callbacks.AfterLoadAction
import app.mytheme.fragment.callbacks.MyThemeErrorConsumer
import app.mytheme.fragment.callbacks.MyThemeTouchBlocker
import app.mytheme.fragment.callbacks.ToolbarInitRunnable
import app.mytheme.fragment.callbacks.ErrorLogConsumer
import app.mytheme.fragment.callbacks.FilterAppliedConsumer
import app.mytheme.fragment.callbacks.KeyboardVisibilityListener
import app.mytheme.fragment.callbacks.ListPostConsumer
import app.mytheme.fragment.callbacks.LogErrorConsumer
import app.mytheme.fragment.callbacks.LoginEventRefreshConsumer
import app.mytheme.fragment.callbacks.MyThemeClickListener
import app.mytheme.fragment.callbacks.MyThemeListFilter
import app.mytheme.fragment.callbacks.MyThemeResponseConsumer
import app.mytheme.fragment.callbacks.RefreshCompleteAction
import app.mytheme.fragment.callbacks.RefreshThemeConsumer
import app.mytheme.fragment.callbacks.SortThemesFunction
import app.mytheme.fragment.callbacks.StopRefreshRunnable
import app.mytheme.fragment.callbacks.SwipeRefreshRunnable
import app.mytheme.fragment.callbacks.ThemeChangedConsumer
import app.mytheme.fragment.callbacks.ThemeDataChangedConsumer
import app.mytheme.fragment.callbacks.ThemeFilterFunction
import app.mytheme.fragment.callbacks.ThemeResponseConsumer

/**
 * Implements MyThemeDelegate by handing applyThemes to a private MyThemeDelegateImpl, so callers
 * that hold the fragment as the delegate reach that implementation.
 */
class MyThemeFragment : BaseBindFragment<FragmentMythemeBinding>(R.layout.fragment_mytheme), MyThemeDelegate {

    /**
     * The dialogs are kept in fields so onDestroy can dismiss whichever of them is still open.
     */
    var genericDialog: MyThemeDialog? = null
    var filterDialog: MyThemeDialog? = null
    var customDialog: MyThemeDialog? = null
    /**
     * View the filter tutorial balloon is aligned under; while it is null, showTutorialBalloon
     * shows nothing.
     */
    var anchorView: View? = null
    lateinit var themeList: RealmResults<RealmMyThemeModel>
    /**
     * Delete balloon of the long-press edit mode; cancelEditMode dismisses it.
     */
    var balloon: Balloon? = null
    var simpleDialog: SimpleDialog? = null
    /**
     * While refreshing is true, refreshThemes starts no request and only sets refreshPending, so
     * overlapping calls become one marker instead of parallel requests.
     */
    var refreshing = false
    var refreshPending = false
    /**
     * True from the callback's registration in onResume until its removal in onStop, so the
     * callback is registered at most once and only unregistered when registered.
     */
    private var receiverRegistered = false
    var loadCount = 0

    private val delegate = MyThemeDelegateImpl()

    /**
     * Sent as the screen class of the screen-view event logged in onResume.
     */
    private val screenClass = "MyThemeFragment"

    override fun getScreenName(): String? = null

    override fun onCreate(p0: Bundle?) {
        // Each new fragment starts with no creator selected in the filter; the saved list is
        // emptied before super.onCreate runs.
        appPref.setSelectedCreatorList(arrayListOf())
        super.onCreate(p0)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localeChangeReceiver)
        super.onDestroy()

        genericDialog?.dismiss()
        filterDialog?.dismiss()
        customDialog?.dismiss()
        simpleDialog?.dismiss()

        // Every timer still waiting in pendingTheme is cancelled, so none of them fires after the
        // fragment is destroyed.
        pendingTheme.forEach {
            it.value.cancel()
        }
        // clear, not dispose: MainActivity re-adds this same instance, whose disposables must still take work
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is closed and the layout listener removed here, undoing what onResume
        // set up.
        hideKeyboard()
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardOpenListener)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localeChangeReceiver)
    }

    override fun onResume() {
        super.onResume()

        // onResume can run several times before onStop; the flag keeps the same callback from
        // being registered twice.
        if (!receiverRegistered) {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The request lists Wi-Fi, cellular, Bluetooth and Ethernet transports, so a network
            // of any of these kinds reaches networkCallback, which starts a refresh.
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .build(), networkCallback)
            receiverRegistered = true
        }

        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardOpenListener)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(localeChangeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

        // The screen-view event is logged only when this fragment is the primary navigation
        // fragment, so resuming while another screen is in front does not count as a view.
        if (activity?.supportFragmentManager?.primaryNavigationFragment == this)
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }
    }

    override fun onStart() {
        super.onStart()
        // Image requests are resumed and paused together with the fragment's start and stop.
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()

        if (receiverRegistered) {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With the callback removed on stop, a network coming up does not start refreshes
            // while the fragment is stopped.
            connectivityManager.unregisterNetworkCallback(networkCallback)
            receiverRegistered = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        withBinding(null).swipeRefreshLayout.setOnTouchListener(MyThemeTouchBlocker.INSTANCE)
        with(withBinding(null).toolbar) {
            this.inflateMenu(R.menu.menu_mytheme)
            // Only the filter item is handled here; any other item falls through to the fragment's
            // onOptionsItemSelected.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.theme_filter -> {
                        showFilterDialog()
                        true
                    }
                    else -> super.onOptionsItemSelected(it)
                }
            }
            // Posting runs the runnable on a later turn of the main loop, after the inflated menu
            // is in place.
            post(ToolbarInitRunnable(this@MyThemeFragment, this))
        }

        withBinding {
            with(swipeRefreshLayout) {
                setColorSchemeResources(R.color.color_play_theme)
                // The pull gesture is off; the refresh spinner is driven only from code, through
                // SwipeRefreshRunnable and StopRefreshRunnable.
                isEnabled = false
            }
            // Attaches the drag helper, whose onMove keeps recyclerList and the stored order in
            // step.
            touchHelper.attachToRecyclerView(recyclerView)
            recyclerView.layoutManager = SpeedyGridLayoutManager(requireContext(), 2).apply {
                // Header items take the full row, theme items one column
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Example: with the download item, the using header and three themes in the
                    // list, the grid shows two full-width rows, then two themes side by side, then
                    // the third theme alone; a position outside the list gives 2.
                    override fun getSpanSize(position: Int): Int =
                            if (recyclerList.getOrNull(position) is MyThemeListViewModel) 1 else 2
                }
            }
            // Starting a drag scroll closes the search keyboard.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard()
                    }
                }
            })
            recyclerView.addOnScrollListener(MyThemeScrollListener(this@MyThemeFragment))

            with(recyclerAdapter) {
                // LastAdapter picks each row layout by the class of the item in recyclerList, so
                // every view model class is mapped to its own layout.
                map<MyThemeOneClickDownloadViewModel, ViewDataBinding>(R.layout.item_my_theme_one_click_download, null, OneClickDownloadMapper(this@MyThemeFragment))
                map<MyThemeUsingHeaderViewModel, ViewDataBinding>(R.layout.item_my_theme_using_header, null, UsingHeaderMapper(this@MyThemeFragment, this@withBinding))
                map<MyThemeListViewModel, ViewDataBinding>(R.layout.item_my_theme_list) {
                    MyThemeItemMapper(this@MyThemeFragment).invoke(this)
                    onClick {
                        // adapterPosition can be NO_POSITION or point past a changed list;
                        // getOrNull and the safe cast then skip the click instead of throwing.
                        val position = it.adapterPosition
                        (recyclerList.getOrNull(position) as? MyThemeListViewModel)?.let { model ->
                            applyTheme(model, position)
                        }
                    }
                }

                into(recyclerView)
            }

            contentLayout.setOnClickListener(MyThemeClickListener(this@MyThemeFragment))
        }

        // These bus subscriptions go into autoDisposable, not into disposables, which the
        // repository and the download managers share.
        RxBus.listen(RxEvents.EventMyThemeDataChanged::class.java).subscribe(ThemeDataChangedConsumer(this)).addTo(autoDisposable)

        RxBus.listen(RxEvents.EventFilterApplied::class.java).subscribe(FilterAppliedConsumer(this)).addTo(autoDisposable)

        RxBus.listen(RxEvents.EventUserLoggedIn::class.java).subscribe(LoginEventRefreshConsumer(this)).addTo(autoDisposable)

        // Theme changes come from the keyboard SDK's own bus, not from the app's RxBus used above.
        kr.pelnolia.keyboardsdk.rx.RxBus.listen(kr.pelnolia.keyboardsdk.rx.RxEvents.EventThemeChanged::class.java)
                .subscribe(ThemeChangedConsumer(this)).addTo(autoDisposable)

        RxBus.listen(RxEvents.EventRefreshMyTheme::class.java).subscribe(RefreshThemeConsumer(this)).addTo(autoDisposable)

        // Offline, no server refresh will deliver a list, so the local themeList is shown
        // directly; themeList is lateinit and must already be set when initView gets here.
        if (!RxNetworkHelper.isNetworkConnected()) {
            updateThemeList(themeList)
        }
    }

    // Properties

    val appPref by lazy {
        ApplicationPreference.getInstance(requireContext())
    }

    /**
     * Returns the creators of the themes, each once. With justDownloaded, rows whose status is
     * NOT_DOWNLOADED are left out.
     */
    fun getThemeIds(justDownloaded: Boolean): List<String> {
        // Example: rows by creators A (downloaded), A (NOT_DOWNLOADED) and B (NOT_DOWNLOADED) give
        // [A] with justDownloaded and [A, B] without; distinct keeps the order of first
        // appearance.
        return (if (justDownloaded) {
            themeList
                    .filter { it.themeStatus != MyThemeState.NOT_DOWNLOADED.name }
        } else {
            themeList
        }).map {
            it.creator
        }.distinct()
    }

    val activityRootView: View by lazy {
        // The host activity must contain R.id.root_view, and requireActivity throws if the
        // fragment is not attached when this is first read.
        requireActivity().findViewById(R.id.root_view) as View
    }

    /**
     * Shared with the Realm repository and every ThemeDownloadInstallManager created here;
     * onDestroy clears it.
     */
    val disposables = CompositeDisposable()

    private val inputMethodManager: InputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    val imageRequestManager by lazy {
        Glide.with(this)
    }

    val myThemeRepository: MyThemeRepository by lazy {
        RealmMyThemeRepository(disposables, requireContext())
    }

    /**
     * The list starts with the download item at position 0 and the using header at position 1,
     * with themes after them, which the drag guard in onMove relies on. synchronizedList makes
     * single calls atomic, but iterating still needs the list's lock.
     */
    val recyclerList: MutableList<Any> = Collections.synchronizedList(arrayListOf<Any>()).apply {
        addAll(listOf(MyThemeOneClickDownloadViewModel(false, 1), MyThemeUsingHeaderViewModel("", "", "", -1)))
    }

    // 4 is the data binding variable id of the items
    val recyclerAdapter: LastAdapter by lazy { LastAdapter(recyclerList, 4) }

    val touchHelper: ItemTouchHelper by lazy {
        // Drag is allowed in all four directions, as rows sit in a grid; swipe directions are 0,
        // so swiping is off and onSwiped stays empty.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // The two header items at the top stay in place
                if (from < 2 || to < 2)
                    return false

                // Both positions are theme rows past the guard, so the casts hold; the ids are
                // read before the list changes.
                val fromId = (recyclerList[from] as MyThemeListViewModel).themeId
                val toId = (recyclerList[to] as MyThemeListViewModel).themeId
                // The dragged row takes the target's place and the rows between shift by one, as
                // notifyItemMoved and the stored move do.
                recyclerList.add(to, recyclerList.removeAt(from))
                // Example: dragging from 5 to 2 removes the row at 5 and inserts it at 2, the rows
                // that were at 2 to 4 move to 3 to 5, and move gets to < from as true for this
                // upward move.
                recyclerAdapter.notifyItemMoved(from, to)
                // The new order is stored, for the "custom" sort.
                myThemeRepository.move(realm, to < from, fromId, toId)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })
    }

    private val keyboardOpenListener by lazy { KeyboardVisibilityListener(this) }

    /**
     * Count of loads started by refreshThemes and not yet ended by hideLoading; hideLoading never
     * leaves it below zero.
     */
    var pendingLoads = AtomicInteger(0)

    val settingPref by lazy { SettingPreference.getInstance(requireContext()) }

    val sortListLogicalList: List<String> by lazy { resources.getStringArray(R.array.my_theme_sort_logical_list).toList() }

    /**
     * Labels shown as the sort choices in the filter dialog.
     */
    private val sortListVisibleList by lazy { resources.getStringArray(R.array.my_theme_sort_visible_list).toList() }

    /**
     * Timers keyed by string; onDestroy cancels each one left in the map.
     */
    val pendingTheme = hashMapOf<String, CountDownTimer>()

    /**
     * The balloon stays open on outside touches; only its own click, or opening the filter dialog,
     * closes it and saves need_to_custom_criteria_tutorial_popup as false, so it shows again only
     * when showTutorialBalloon is forced.
     */
    val filterTutorialBalloon: Balloon by lazy {
        Balloon.Builder(requireContext()).apply {
            setArrowSize(8)
            setWidth(Int.MIN_VALUE)
            setHeight(Int.MIN_VALUE)
            setPaddingLeft(8)
            setPaddingTop(4)
            setPaddingRight(8)
            setElevation(0)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(8f)
            setTextResource(R.string.my_theme_filter_tutorial)
            setTextColorResource(android.R.color.white)
            isVisibleArrow = true
            setBackgroundColorResource(R.color.color_play_theme)
            setBalloonAnimation(BalloonAnimation.FADE)
            lifecycleOwner = this@MyThemeFragment
            setDismissWhenTouchOutside(false)
            setOnBalloonClickListener(OnBalloonClickListener {
                appPref.editor.putBoolean("need_to_custom_criteria_tutorial_popup", false)
                appPref.editor.apply()
                filterTutorialBalloon.dismiss()
            })
        }.build()
    }

    override fun applyThemes(vararg themeId: String) {
        delegate.applyThemes(*themeId)
    }

    /**
     * Refreshes the list from the server and drops the saved order.
     */
    private val localeChangeReceiver by lazy { MyThemeLocaleChangeReceiver(this) }

    var pendingThemeQueue: Queue<String> = LinkedList()

    fun getSharedCustomTheme(themeId: String) {
        withBinding(GetSharedCustomThemeAction(themeId, this))
    }

    // Functions

    fun applyTheme(model: MyThemeListViewModel, position: Int) {
        // A theme counts as present when its folder under the app's files directory exists or it
        // is a built-in default theme; otherwise it is downloaded first, with any old install
        // removed.
        val themeDir = File(requireContext().filesDir, "theme/${model.themeId}")
        val defaultThemeIds = ArrayList<String>()
        defaultThemeIds.addAll(KeyboardTheme.getDefaultThemes().map { it.id })
        if (!themeDir.exists() && !defaultThemeIds.contains(model.themeId)) {
            downloadAndApplyTheme(model, position, true)
        } else {
            // Example: with the auto theme on and theme X picked, previousThemeId is 1999, the
            // theme id becomes X and the auto flag turns off; picking 1999 itself turns the flag
            // on.
            ServiceThemeAnalytics.logThemeApply(model.themeId, Locales.getLocale(PlayApplication.instance.applicationContext))
            // "1999" is the id of the auto theme
            val previousThemeId = if (settingPref.isAutoTheme) "1999" else settingPref.themeId
            settingPref.isThemeFree = model.isFree
            settingPref.setThemeId(model.themeId)
            settingPref.setAutoTheme(model.themeId == "1999")
            settingPref.expiredDate = model.expiredAt
            // The service reloads only after every preference is written, so it reads the new id,
            // free flag and expiry together.
            PlayKeyboardService.reloadPreferences()
            PlayKeyboardService.reloadTheme()
            applyThemes(previousThemeId, model.themeId)

            val tutorialPref = TutorialPreference.getInstance(requireContext())
            // Until the tutorial is done, the chosen theme is stored for it and the service
            // reloads again to pick that up; only a live theme opens the tutorial screen.
            if (!tutorialPref.isNUXDone) {
                tutorialPref.tutorialThemeId = model.themeId
                tutorialPref.isTutorialThemeLive = model.isLive
                PlayKeyboardService.reloadPreferences()
                if (model.isLive) {
                    val intent = Intent(requireContext(), NUXTutorialActivity::class.java)
                    intent.putExtra("isFromMyTheme", true)
                    startActivity(intent)
                }
            }
            // Focuses the search field so the keyboard opens with the new theme; showKeyboard does
            // nothing while another fragment is in front.
            showKeyboard()
        }
    }

    /**
     * Applies the theme once it is downloaded. When offline, it only shows the network error.
     */
    fun downloadAndApplyCustomTheme(themeId: String) {
        if (!RxNetworkHelper.isNetworkConnected()) {
            Toaster.toast(requireContext(), requireContext().getString(R.string.my_theme_network_error))
        } else if (!KeyboardTheme.isDownloaded(themeId)) {
            // The theme is passed as custom, in the same argument that downloadAndApplyTheme fills
            // from model.isCustom, and the action runs once the install finishes.
            ThemeDownloadInstallManager(requireContext(), disposables)
                    .performDownloadAndInstall(themeId, true, UserUtil.userProfile.token, DownloadAndApplyCustomThemeAction(this, themeId))
        } else {
            withBinding(ApplyDownloadedThemeAction(this, themeId))
        }
    }

    fun downloadAndApplyTheme(model: MyThemeListViewModel, position: Int, reinstall: Boolean) {
        // Offline, the method returns before the uninstall, so a reinstall never removes a theme
        // it cannot fetch again.
        if (!RxNetworkHelper.isNetworkConnected()) {
            Toaster.toast(requireContext(), requireContext().getString(R.string.my_theme_network_error))
            return
        }
        if (reinstall) {
            PlayThemeManager(requireContext()).uninstall(model.themeId)
        }
        // isDownloading keeps a second tap from starting another download of the same theme.
        if (!model.isDownloading) {
            if (!KeyboardTheme.isDownloaded(model.themeId)) {
                (recyclerList[position] as? MyThemeListViewModel)?.isDownloading = true
                recyclerAdapter.notifyItemChanged(position)
                if (!KeyboardTheme.isDownloaded(model.themeId)) {
                    ThemeDownloadInstallManager(requireContext(), disposables)
                            .performDownloadAndInstall(model.themeId, model.isCustom, UserUtil.userProfile.token) {
                                // The row is looked up again by id, as the list may have been
                                // reordered or rebuilt during the download; a missing row gives
                                // -1, which getOrNull and the current >= 0 check skip, and
                                // applyTheme uses the position only when it downloads again.
                                applyThemes(model.themeId)
                                val current = recyclerList.indexOfFirst { (it as? MyThemeListViewModel)?.themeId == model.themeId }
                                applyTheme(model, current)
                                (recyclerList.getOrNull(current) as? MyThemeListViewModel)?.isDownloading = false
                                if (current >= 0) recyclerAdapter.notifyItemChanged(current)
                            }
                }
            }
        }
    }

    fun updateThemeList(newList: RealmResults<RealmMyThemeModel>) {
        // settingPref needs a context, so without one the check is skipped but the list is still
        // processed.
        if (context != null) {
            val themeIds = newList.map { it.id }
            // If the current theme is no longer among the user's themes, the keyboard falls back
            // to the default white theme.
            if (!themeIds.contains(settingPref.themeId)) {
                resetThemeToDefault()
            }
        }

        // No scheduler is set, so filtering, sorting and posting run synchronously on the calling
        // thread; a failure in any step goes to ErrorLogConsumer and nothing is posted.
        Single.just(newList)
                .map(ThemeFilterFunction(this))
                .map(MyThemeListFilter(this))
                .map(SortThemesFunction(this))
                .subscribe(ListPostConsumer(this), ErrorLogConsumer)
                .addTo(autoDisposable)
    }


    fun showTutorialBalloon(showTutorial: Boolean) {
        val anchor = anchorView ?: return
        // Example: once the user has clicked the balloon away, the saved flag is false and only a
        // call with showTutorial true shows it again.
        if (!appPref.prefs.getBoolean("need_to_custom_criteria_tutorial_popup", true) && !showTutorial) {
            return
        }
        context ?: return
        // A balloon already on screen is not shown a second time.
        if (filterTutorialBalloon.isShowing) {
            return
        }
        filterTutorialBalloon.showAlignBottom(anchor, 0, 0)
    }

    fun showFilterDialog() {

        // Opening the filter counts as having seen the tutorial, so the balloon is closed and the
        // flag saved as false.
        if (filterTutorialBalloon.isShowing) {
            appPref.editor.putBoolean("need_to_custom_criteria_tutorial_popup", false);
            appPref.editor.apply();
            filterTutorialBalloon.dismiss();
        }

        filterDialog = MyThemeDialog.Builder(requireContext()).apply {
            setTitle(R.string.title_theme_filter)
            sortCriteriaItems = sortListVisibleList
            sortCriteria = appPref.myThemeSortCriteria
            message = context.getString(R.string.txt_tip_filter)
            // Example: with saved creators [A, C] and offered creators [A, B], A starts checked, B
            // unchecked, and selectedThemeNames starts as [A, C].
            val creators = getThemeIds(appPref.isHideNotDownloadedTheme)
            val preSelected = appPref.selectedCreatorList
            creators.forEach {
                creatorViewModels.add(MyThemeCreatorViewModel(it, preSelected.contains(it)))
            }
            selectedThemeNames.addAll(preSelected)
            showCheckBox = true
            checkBoxIsChecked = appPref.isHideNotDownloadedTheme
            // The switch is saved as soon as it is toggled, even if the dialog is then cancelled;
            // the creators shown follow it.
            onCheckChange = { isChecked ->
                appPref.setHideNotDownloadedTheme(isChecked)
                FilterCreatorsUpdater(this@MyThemeFragment).invoke(isChecked)
            }
            // Applying is left to FilterApplyAction; cancel only dismisses, so a cancelled dialog
            // keeps the saved creators and sort criteria.
            setConfirmButton(R.string.txt_apply_filter_setting, listener = FilterApplyAction(this@MyThemeFragment))
            setCancelButton(R.string.txt_cancel_default, true) {
                filterDialog?.dismiss()
            }
        }.build()
        hideKeyboard()
        filterDialog?.show()

        analyst.logEvent("user_my_theme_filter_click")
    }

    /**
     * Leaves the long-press edit: the delete balloon closes, the rows are drawn anew and the
     * search keyboard closes.
     */
    fun cancelEditMode() {
        balloon?.dismiss()
        recyclerAdapter.notifyDataSetChanged()
        hideKeyboard()
    }

    /**
     * Deletes a theme from my themes and from the device; the keyboard goes back to the default
     * theme if it was the current one.
     */
    fun removeTheme(model: MyThemeListViewModel) {
        myThemeRepository.deleteThemes(listOf(model.themeId))
        PlayThemeManager(requireContext()).uninstall(model.themeId)
        // Removing the active theme leaves the keyboard on the default white theme rather than on
        // a theme whose files are gone.
        if (settingPref.themeId == model.themeId) {
            resetThemeToDefault()
        }
    }

    fun hideKeyboard() {
        withBinding {
            inputMethodManager.hideSoftInputFromWindow(searchInput.windowToken, 0)
        }
    }

    fun showKeyboard() {
        val binding = withBinding(null)
        // The host must be MainActivity, as the cast throws otherwise; the keyboard opens only
        // while this fragment is the primary navigation fragment.
        if ((activity as MainActivity).supportFragmentManager.primaryNavigationFragment is MyThemeFragment) {
            binding.searchInput.requestFocus()
            inputMethodManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideLoading() {
        // Example: two loads started and three ends reported give 1, 0, then -1, which is put back
        // to 0.
        pendingLoads.decrementAndGet()
        if (pendingLoads.get() < 0) {
            pendingLoads.set(0)
        }
        // When binding is null only the count changes; otherwise the spinner stop is posted to the
        // refresh layout.
        binding?.let {
            it.swipeRefreshLayout.post(StopRefreshRunnable(this, it))
        }
    }

    fun refreshThemes() {
        if (refreshing) {
            refreshPending = true
            return
        }
        refreshing = true;
        // The load is counted before the request starts; hideLoading lowers the count again.
        pendingLoads.incrementAndGet()

        binding?.let {
            it.swipeRefreshLayout.post(SwipeRefreshRunnable(this, it))
        }

        val isLoggedIn = UserUtil.isLoggedIn();

        // Logged-in users get their own theme list, with RefreshCompleteAction run when the
        // request ends by success, error or disposal; others get the generic theme data, followed
        // by AfterLoadAction. Both requests run on the io scheduler, deliver on the main thread
        // and are disposed with autoDisposable.
        if (isLoggedIn) {
            RxNetworkHelper.getClient().getMyThemes()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(RefreshCompleteAction(this))
                    .subscribe(MyThemeResponseConsumer(this), LogErrorConsumer).addTo(autoDisposable)
        } else {
            RxNetworkHelper.getClient().getThemeData("6")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(AfterLoadAction(this))
                    .subscribe(ThemeResponseConsumer(this), MyThemeErrorConsumer.INSTANCE).addTo(autoDisposable)
        }
    }

    fun resetThemeToDefault() {
        // The default theme is free and has no expiry, so both are reset along with the id.
        settingPref.isThemeFree = true
        settingPref.setThemeId(KeyboardTheme.DEFAULT_THEME_WHITE.id)
        settingPref.expiredDate = null
        // Preferences are written before the service reloads, as in applyTheme.
        applyThemes(KeyboardTheme.DEFAULT_THEME_WHITE.id)
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // NetworkCallback methods run on a ConnectivityManager thread, so the refresh is moved to
        // the UI thread; when the fragment is detached, activity is null and nothing runs.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            activity?.runOnUiThread { refreshThemes() }
        }
    }

    companion object
}
