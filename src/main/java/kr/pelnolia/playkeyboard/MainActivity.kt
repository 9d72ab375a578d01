/*
 * Hosts the app's main screen. It is a bottom-navigation shell over five tab fragments, plus the
 * routing that decides whether the user should stay here or be sent to another screen first.
 * Construction starts a background app-status fetch through AppStatusFetcher. handleAppStatus then
 * walks an ordered set of gates (server message, forced update, theme link, onboarding, tutorial,
 * keyboard setup, theme initialization, migration, registration) before launchApp wires the tabs,
 * deep links and push extras. onCreate restores or creates the tab fragments by tag and uses Realm
 * change observers to keep the user profile, owned themes and notification list current. onResume
 * replays stored unconfirmed purchases and charges, onStart and onStop add and remove a network
 * callback that can restart the status fetch, and the back key opens an exit dialog.
 */
package kr.pelnolia.playkeyboard

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.dordavel.channel.plugin.android.ChannelIO
import app.main.callbacks.BackKeyFinishListener
import app.main.callbacks.CredentialCleanupConsumer
import app.main.callbacks.ErrorLogConsumer
import app.main.callbacks.DynamicLinkSuccessListener
import app.main.callbacks.TossPaymentSuccessConsumer
import app.main.callbacks.FcmTokenCompleteListener
import app.main.callbacks.TrueBooleanFunction
import app.main.callbacks.RetryListAddConsumer
import app.main.callbacks.MainUnitConsumer
import app.main.callbacks.DialogDismissClickListener
import app.main.callbacks.FreeChargeResultConsumer
import app.main.callbacks.RetryListAppendConsumer
import app.main.callbacks.ErrorLogConsumer2
import app.main.callbacks.AdsInitListener
import app.main.callbacks.UserLoggedInConsumer
import app.main.callbacks.RetryListSubmitConsumer
import app.main.callbacks.MainReadyFlagConsumer
import app.main.callbacks.BottomNavItemSelectedListener
import app.main.callbacks.InAppPurchaseResultConsumer
import app.main.callbacks.BottomNavItemReselectedListener
import app.main.callbacks.GiftThemeResponseHandler
import app.main.callbacks.RetryQueueAdder
import app.main.callbacks.ErrorLogger
import app.main.callbacks.LoadingHider
import app.main.callbacks.SyncCompleteHandler
import app.main.callbacks.ActivityRefresher
import app.main.callbacks.AppStatusFetcher
import app.main.callbacks.RetryQueueAppender
import app.main.callbacks.TaskFailureHandler
import app.main.callbacks.FrontBannerFetcher
import app.main.callbacks.BillingReleaseHandler
import app.main.callbacks.MainCompletionConsumer
import app.main.callbacks.PurchaseRetryHandler
import app.ad.popup.PopupDismissListener
import app.dialog.callbacks.BannerDismissListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Sort
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.util.KeyboardUtils
import kr.pelnolia.keyboardsdk.util.LiveThemeKeywordUtil
import kr.pelnolia.keyboardsdk.util.PlayAESCryptService
import kr.pelnolia.playkeyboard.application.MigrationLoadingActivity
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.application.onboarding.OnBoardingActivity
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.common.data.DeepLink
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ChargePreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.MajorMigrationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.common.data.realm.RealmNotificationModel
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.realm.utils.RealmDataChangeUtil
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.ad.AdmobEndingPopupAd
import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.billing.PlayCashBillingManager
import kr.pelnolia.playkeyboard.common.func.notification.attendance.AttendanceNotificationReceiver
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationService
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.model.ADFormat
import kr.pelnolia.playkeyboard.common.model.ADSource
import kr.pelnolia.playkeyboard.common.model.NotificationType
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleBannerDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleProgressDialog
import kr.pelnolia.playkeyboard.databinding.ActivityMainBinding
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.noticenter.main.fragment.NotificationCenterFragment
import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationViewModel
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Implements AdmobEndingCallback so the exit-ad dialog reports back through onResult and
 * onAdClicked2.
 */
class MainActivity :
    BaseBindActivity<ActivityMainBinding>(R.layout.activity_main),
    AdmobEndingPopupAd.AdmobEndingCallback {

    companion object {
        /**
         * Set to the current instance in onCreate, and this file never clears it. isActivityAlive
         * therefore only reports whether onCreate has run at least once in this process, not
         * whether that instance still exists.
         */
        lateinit var activityRef: WeakReference<MainActivity>
        /**
         * Shared through the companion object. The my-theme Realm observer in onCreate clears and
         * refills it on every change, so it always mirrors the latest query result in its sort
         * order.
         */
        val myThemeIds: ArrayList<String> = ArrayList()
        val isActivityAlive: Boolean get() = ::activityRef.isInitialized
    }

    /**
     * Pairs a tab fragment with the tag used for findFragmentByTag in onCreate, for
     * FragmentTransaction.replace, and for matching the "mode_keyboard" extra in launchApp.
     */
    data class FragmentHolder<V>(
        val fragment: V, val tag: String
    )

    /**
     * All five holders are assigned in onCreate. Reading any of them earlier, for example from
     * launchApp or onThemeTabReselected, throws UninitializedPropertyAccessException.
     */
    lateinit var storeFragment: FragmentHolder<StoreFragment>
    lateinit var chargeFragment: FragmentHolder<ChargeFragment>
    lateinit var myThemeFragment: FragmentHolder<MyThemeFragment>
    lateinit var notificationCenterFragment: FragmentHolder<NotificationCenterFragment>
    lateinit var settingFragment: FragmentHolder<SettingFragment>
    /**
     * Filled in launchApp from the "mode_keyboard" extra and compared with holder tags. A value of
     * "ChargeFragment" opens the charge tab, and "NotiCenterFragment" (not the class name) opens
     * notifications.
     */
    var keyboardMode: String = ""

    var billingManager: PlayCashBillingManager? = null

    /**
     * onResume shows interstitialAd and clears this flag only once the ad is non-null. If the ad
     * has not loaded yet, the flag stays set and the next onResume tries again.
     */
    var shouldShowInterstitial = false
    var interstitialAd : InterstitialAd? = null

    /**
     * When true, networkCallback.onAvailable returns before starting a new status fetch.
     */
    var isNetworkBlocked = false
    /**
     * When true, handleAppStatus skips the keyboard-enable, theme-initialization and registration
     * gates, and launchApp opens ThemeInfoActivity for the dynamic link if the keyboard is ready.
     */
    var isFromThemeLink = false
    /**
     * Read by showDialogServerMessage. A non-null value makes it build a fresh message dialog on
     * each call.
     */
    var serverMessage: String? = null
    /**
     * When true, handleAppStatus shows only the server message and runs none of the routing gates,
     * and that dialog's OK button finishes the activity.
     */
    var finishOnClose = false
    /**
     * When true, networkCallback.onAvailable does nothing at all.
     */
    var skipNetworkCheck = false
    var isNetworkCallbackRegistered = false
    var retryCount = 0

    /**
     * Dialogs that may be open are kept in fields so onDestroy can dismiss each one.
     */
    var serverMessageDialog: SimpleDialog? = null
    var bannerDialog: SimpleBannerDialog? = null
    var giftDialog: SimpleGiftDialog? = null
    var genericDialog: SimpleDialog? = null
    var forceUpdateDialog: SimpleDialog? = null

    val settingPref by lazy { SettingPreference.getInstance(this) }
    val connectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    val bottomNavigationView: BottomNavigationView by lazy { findViewById(R.id.bottom_navigation) }
    /**
     * Created on first use, which is setupAdmobEndingAd in onCreate. setupAdmobEndingAd configures
     * it and starts a fresh ad load again after every onResult.
     */
    val admobEndingDialog by lazy {
        AdmobEndingPopupAd(this)
    }
    /**
     * Used as the exit confirmation when no exit ad has loaded. Its right "yes" button finishes
     * the activity, and the left "cancel" button only closes the dialog.
     */
    val simpleEndingDialog: SimpleDialog by lazy {
        val builder = SimpleDialog.Builder(this)
        builder.setMessage(R.string.dialog_quit_message)
        builder.setRightButton(R.string.yes, false) {
            finish()
        }
        builder.setLeftButton(R.string.cancel, true) {
        }
        builder.build()
    }
    val registerPref: RegisterPreference by lazy(RegisterPrefProvider)
    val chargePref: ChargePreference by lazy(ChargePrefProvider)
    val appPref: ApplicationPreference by lazy(AppPrefProvider)
    val notificationService: NotificationService by lazy { NotificationServiceImpl(applicationContext) }

    // NUX is skipped when the device language is not in the supported list
    var isNuxUnsupported = FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.NUX_SUPPORTED_LANGUAGES).let {
        // Evaluated once, at construction, from the remote-config value. "*" means every language
        // is supported. For "ko,en" on a device whose language is "ja", the split gives
        // ["ko","en"], "ja" is not in it, and the result is true.
        it != "*" && !it.split(",").contains(Locale.getDefault().language.lowercase())
    }
    var pendingMessage = ""

    // Subscribed as soon as the activity is constructed
    val checkedSingle: Disposable = fetchAppStatus()

    /** Fetches the app status in the background and marks the main screen ready on the main thread. */
    private fun fetchAppStatus(): Disposable = Single.fromCallable(AppStatusFetcher(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(SyncCompleteHandler(this))
        .subscribe(
            MainReadyFlagConsumer(this), ErrorLogConsumer
        )

    /**
     * Registered in onStart and unregistered in onStop. ConnectivityManager calls onAvailable for
     * each matching network that is already up, so the registration itself can trigger the check
     * below.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            if (skipNetworkCheck) return
            if (isNetworkBlocked) {
                return
            }
            // A Single observer reports disposed once it has delivered success or error. A new
            // fetch therefore starts only after the construction-time fetch has finished. Later
            // fetches are tracked by autoDisposable instead, so each network-available event after
            // that starts another fetch.
            if (!checkedSingle.isDisposed) return
            autoDisposable.add(fetchAppStatus())
        }

    }
    val credentialPreference = CredentialPreference.getInstance()
    val progressDialog: SimpleProgressDialog by lazy { SimpleProgressDialog(this) }
    /**
     * Built once on first access and reused by showPurchaseSuccess. It cannot be cancelled by back
     * or outside touch, so only the OK button, through DialogDismissClickListener, closes it. The
     * window is 300dp wide with a transparent background so the custom layout's own corners show.
     */
    val purchaseSuccessDialog: MaterialDialog by lazy {
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.dialog_play_cash_purchased, noVerticalPadding = true)
        dialog.cancelable(false)
        dialog.cornerRadius(22f)
        (dialog.findViewById<Button>(R.id.button_ok)).setOnClickListener(DialogDismissClickListener(dialog))
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(CalculateUtils.dp2px(300F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog
    }
    val pendingParams: MutableMap<String, String> = mutableMapOf()

    /**
     * The gates run in a fixed order, and each one that matches returns at once, so at most one
     * target screen opens per call. Example: a user who finished onboarding and NUX but has not
     * set the keyboard as default, with no deep link or theme link, reaches KeyboardEnableActivity
     * and this activity finishes.
     */
    fun handleAppStatus() {
        val majorMigrationPref = MajorMigrationPreference.getInstance()
        val tutorialPref = TutorialPreference.getInstance(PlayApplication.instance)
        val pref: ApplicationPreference = ApplicationPreference.getInstance(PlayApplication.instance)
        // Writes both flags into persistent preferences, so from then on the onboarding and NUX
        // gates below never send this user there, even if the device language changes later.
        if (isNuxUnsupported) {
            tutorialPref.isOnBoardingDone = true
            tutorialPref.isNUXDone = true
        }
        // ChannelIO boots only after the NUX tutorial is done. A stored push from it is opened as
        // soon as it boots.
        if (!ChannelIO.isBooted() && tutorialPref.isNUXDone) {
            ChannelIO.boot()
            if (ChannelIO.hasStoredPushNotification(this)) {
                ChannelIO.openStoredPushNotification(this)
            }
        }
        // With finishOnClose set, the else branch is skipped entirely, so no forced update,
        // onboarding or tab setup happens.
        if (finishOnClose) {
            showDialogServerMessage()
        } else {
            //강제 업데이트
            if (Firebase.remoteConfig.getLong("force_update") > 543L) {
                // Show popup
                val builder = SimpleDialog.Builder(this)
                builder.setTitle(R.string.force_update_title)
                builder.setMessage(R.string.force_update_description)
                builder.setRightButton(R.string.download, true) {
                    // Opens the store listing for this app's own package through the market: URI
                    // scheme.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                val dialog = builder.build()
                forceUpdateDialog = dialog
                // Shown without further checks and followed by return, so nothing else in the app
                // starts while a forced update is due. Back-key presses on this dialog go to
                // BackKeyFinishListener.
                dialog.show(false).setOnKeyListener(BackKeyFinishListener(this@MainActivity))
                return
            }

            //테마 상세
            if (PlayApplication.instance.dynamicLink.isNotEmpty()) {
                val intent = Intent(this, ThemeInfoActivity::class.java)
                // The id is the third '/'-separated piece of the stored link. For "/theme/abc" the
                // split gives ["", "theme", "abc"], so "abc" is passed as "_id".
                intent.putExtra("_id", PlayApplication.instance.dynamicLink.split('/')[2])
                startActivity(intent)
                // ActivityRefresher runs on the main thread 700 ms after ThemeInfoActivity is
                // started. The return means launchApp does not run on this path.
                Handler(Looper.getMainLooper()).postDelayed(ActivityRefresher(this), 700)
                return
            }

            // 온보딩
            if (!tutorialPref.isOnBoardingDone && PlayApplication.instance.externalLink.isEmpty()) {
                startActivity(Intent(this, OnBoardingActivity::class.java))
                finish()
                return
            }
            // The NUX tutorial opens only when a tutorial theme id has been stored and NUX is not
            // done yet, and this activity finishes.
            if (tutorialPref.tutorialThemeId.isNotEmpty() && !tutorialPref.isNUXDone) {
                startActivity(Intent(this, NUXTutorialActivity::class.java))
                finish()
                return
            }

            val application = PlayApplication.instance

            // The keyboard gate is bypassed when a deep link is pending, when the device's
            // "firebase.test.lab" system setting is "true" (as on Firebase Test Lab devices), or
            // when coming from a theme link.
            if (application.deepLink.isEmpty() && !isKeyboardReady() && Settings.System.getString(
                    this.contentResolver, "firebase.test.lab"
                ) != "true" && !isFromThemeLink
            ) {
                val intent = Intent(this, KeyboardEnableActivity::class.java)
                // NEW_TASK together with CLEAR_TASK empties the task, so backing out of
                // KeyboardEnableActivity does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
                return
            }

            //테마세팅
            if (!pref.isMyThemeInitialized && !isFromThemeLink) {
                // Opens first-time theme setup and finishes this activity. A theme link skips this
                // step.
                startActivity(Intent(this, MyThemeInitializeActivity::class.java))
                finish()
                return
            }

            //어플설정
            if (!majorMigrationPref.isMigrationDone) {
                // Unlike the gates above, this one does not call finish(). CLEAR_TOP only clears
                // activities stacked above an existing MigrationLoadingActivity, and return keeps
                // launchApp from running.
                val intent = Intent(this, MigrationLoadingActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                return
            }

            //회원가입
            if (UserUtil.isLoggedIn() && !registerPref.isRegisterDone && registerPref.prefs.getBoolean("is_second_use", false) && !isFromThemeLink) {
                // Only for a logged-in user without completed registration whose "is_second_use"
                // flag is set, and onCreate writes that flag whenever a user is logged in.
                // launchApp does not run on this branch.
                val intent = Intent(this, UserRegisterActivity::class.java)
                startActivity(intent)
            } else {
                launchApp()
            }
        }
    }

    /**
     * The left button gets "yes" and the right gets "cancel", the opposite of simpleEndingDialog.
     * loadAd is started here, so an ad is ready by the next back press only if it loads in time.
     */
    fun setupAdmobEndingAd() {
        val ad = admobEndingDialog
        ad.callback = this
        ad.leftButton.setText(R.string.yes)
        ad.rightButton.setText(R.string.cancel)
        ad.bodyText.setText(R.string.dialog_quit_message)
        ad.loadAd()
    }

    /**
     * Both checks must pass: the keyboard must be enabled in the system input list and also
     * selected as the default input method.
     */
    fun isKeyboardReady(): Boolean {
        return KeyboardUtils.checkKeyboardSetDefault(this) && KeyboardUtils.checkKeyboardEnable(this)
    }

    fun launchApp() {
        // Only one of the two runs: a theme link wins when the keyboard is ready. Otherwise a
        // stored ChannelIO push is opened, and ChannelIO is booted first if needed.
        if (isKeyboardReady() && isFromThemeLink) {
            val intent = Intent(this, ThemeInfoActivity::class.java)
            intent.putExtra("_id", PlayApplication.instance.dynamicLink.split('/')[2])
            startActivity(intent)
        } else if (ChannelIO.hasStoredPushNotification(this)) {
            if (!ChannelIO.isBooted()) {
                ChannelIO.boot()
                ChannelIO.openStoredPushNotification(this)
            } else {
                ChannelIO.openStoredPushNotification(this)
            }
        }

        // Pushes birth, gender and the remarketing-age flag from the cached profile into analytics
        // user properties, and only for logged-in users.
        if (UserUtil.isLoggedIn()) {
            UserProperty.setBirth(UserUtil.userProfile.birth)
            UserProperty.setGender(UserUtil.userProfile.gender)
            val isOverRemarketing = CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)
            Firebase.analytics.setUserProperty("is_over_remarketing", isOverRemarketing.toString())
        }
        registerFCM()
        // Each call adds new RxBus subscriptions to autoDisposable. Login events go to
        // UserLoggedInConsumer and theme-info entries go to BillingReleaseHandler.
        autoDisposable.add(
            RxBus.listen(RxEvents.EventUserLoggedIn::class.java).subscribe(
                UserLoggedInConsumer(this)
            )
        )
        autoDisposable.add(
            RxBus.listen(RxEvents.EventEnterThemeInfo::class.java).subscribe(
                BillingReleaseHandler(this)
            )
        )
        showDialogServerMessage()

        // intent is read null-safely, and a missing extra becomes an empty mode, which takes the
        // else branch below.
        keyboardMode = intent?.getStringExtra("mode_keyboard") ?: ""

        // The mode is matched against the five holder tags. If none matches, no fragment is placed
        // and the tab selection is left unchanged.
        if (keyboardMode.isNotEmpty()) {
            listOf(
                storeFragment,
                chargeFragment,
                myThemeFragment,
                notificationCenterFragment,
                settingFragment
            ).firstOrNull { it.tag == keyboardMode }?.let { fragmentHolder ->
                supportFragmentManager.beginTransaction().replace(
                    R.id.main_container,
                    fragmentHolder.fragment as Fragment,
                    fragmentHolder.tag
                ).commit()
                // On the first call the navigation listeners are not attached yet (see below), so
                // this selection only moves the highlight and does not run
                // BottomNavItemSelectedListener.
                bottomNavigationView.selectedItemId = when (fragmentHolder.tag) {
                    chargeFragment.tag -> R.id.navigation_charge
                    myThemeFragment.tag -> R.id.navigation_my_theme
                    notificationCenterFragment.tag -> R.id.navigation_noti
                    settingFragment.tag -> R.id.navigation_setting
                    else -> R.id.navigation_store
                }
            }
        } else {
            val fragmentHolder = listOf(
                storeFragment,
                chargeFragment,
                myThemeFragment,
                notificationCenterFragment,
                settingFragment
            ).let {
                // Picks the fragment for the tab the navigation view currently shows, so a
                // restored selection keeps its tab. Any unknown id falls back to the store tab.
                when (binding.bottomNavigation.selectedItemId) {
                    R.id.navigation_charge -> chargeFragment
                    R.id.navigation_my_theme -> myThemeFragment
                    R.id.navigation_noti -> notificationCenterFragment
                    R.id.navigation_setting -> settingFragment
                    R.id.navigation_store -> storeFragment
                    else -> storeFragment
                }
            }

            // Refreshes the my-theme list if that tab is selected, or ends its edit mode
            // otherwise, but only when the fragment is already attached.
            onThemeTabReselected(binding.bottomNavigation.selectedItemId)

            supportFragmentManager.beginTransaction().replace(
                R.id.main_container,
                fragmentHolder.fragment as Fragment,
                fragmentHolder.tag
            ).commit()
        }

        // Listeners are attached only after the first fragment is placed, so setting
        // selectedItemId above does not trigger a second navigation.
        bottomNavigationView.setOnNavigationItemSelectedListener(BottomNavItemSelectedListener(this@MainActivity))
        bottomNavigationView.setOnNavigationItemReselectedListener(BottomNavItemReselectedListener(this@MainActivity))

        bottomNavigationView.visibility = View.VISIBLE
        if (UserUtil.userProfile.isMarketingAgreed) bottomNavigationView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.gray_all_sub_light_gray
            )
        )
        // Captured before the deep link is cleared below, so the front-banner check at the end
        // still knows a deep link was handled.
        val launchedFromDeepLink = PlayApplication.instance.deepLink.isNotEmpty()
        if (PlayApplication.instance.deepLink.isNotEmpty()) {
            val deepLink = DeepLink(PlayApplication.instance.deepLink)
            // Path segment 1 chooses the action and segment 2 is the target id. A missing id
            // becomes an empty string, and an unknown action does nothing except clear the link.
            val id = deepLink.getPathSegment(2) ?: ""
            when (deepLink.getPathSegment(1)) {
                "custom-theme" -> {
                    PlayApplication.instance.customThemeId = id
                    // 9999 is the request code that onActivityResult matches. When requireLoginForResult() returns
                    // false, the action runs later on RESULT_OK.
                    if (UserUtil.requireLoginForResult(this, 9999)) {
                        PlayInAppActionHandler.handleAction(this, "custom-theme/" + PlayApplication.instance.customThemeId)
                    }
                }

                "event" -> {
                    val intent = Intent(this, EventInfoActivity::class.java)
                    intent.putExtra("eventId", id)
                    startActivity(intent)
                }

                "theme" -> {
                    // "apply" and "balloon" are true only when their query values are exactly
                    // "true". Any other value or a missing parameter gives false.
                    startActivity(
                        Intent(this, ThemeInfoActivity::class.java).putExtra(
                            "_id",
                            id
                        ).putExtra(
                            "apply",
                            deepLink.queryParams["apply"] == "true"
                        )
                            .putExtra("balloon", deepLink.queryParams["balloon"] == "true")
                    )
                }

                "inquiry" -> {
                    // Navigation listeners are attached by now, so this selection goes through
                    // BottomNavItemSelectedListener. The messenger opens only when ChannelIO is
                    // booted, and otherwise SettingActivity opens with keyboard_mode "inquiry".
                    bottomNavigationView.selectedItemId = R.id.navigation_setting
                    if (ChannelIO.isBooted()) {
                        ChannelIO.showMessenger(this)
                    } else {
                        val intent = Intent(this, SettingActivity::class.java)
                        intent.putExtra("keyboard_mode", "inquiry")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                }
            }
            // Clearing the stored link makes each deep link act only once, even though launchApp
            // can run again.
            PlayApplication.instance.updateDeepLink("")
        }

        val receivePresent = intent.getStringExtra("receive_present")
        if (receivePresent != null) {
            val presentEvent = intent.getStringExtra("fcm_event")
            if (presentEvent != null) {
                // Both splits use a limit of 2. For "present/abc123/x", the first split keeps
                // "abc123/x" at index 1 and the second keeps "abc123" at index 0, which becomes
                // the theme id fetched.
                val path = presentEvent.split("/".toRegex(), 2).dropLastWhile { it.isEmpty() }[1]
                val id = path.split("/".toRegex(), 2).dropLastWhile { it.isEmpty() }[0]
                autoDisposable.add(
                    RxNetworkHelper.getClient().getThemeData(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            GiftThemeResponseHandler(
                                this,
                                receivePresent,
                                id
                            ),
                            LoadingHider(this)
                        )
                )
                // A gift launch stops here, so the generic fcm_event action and the front banner
                // below are skipped.
                return
            }
        }
        val fcmEvent = intent.getStringExtra("fcm_event")
        if (fcmEvent != null) {
            // Any fcm_event, including "main", is passed to PlayInAppActionHandler before the
            // banner check below.
            PlayInAppActionHandler.handleAction(this, fcmEvent)
        }
        val launchEvent = intent.getStringExtra("fcm_event")
        // The front banner is fetched only for a plain launch: no deep link was handled, and the
        // push event is absent or exactly "main".
        if (!launchedFromDeepLink && (launchEvent == null || launchEvent == "main")) {
            autoDisposable.add(
                Single.fromCallable(FrontBannerFetcher(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MainCompletionConsumer.INSTANCE, ErrorLogConsumer2)
            )
        }
    }

    /**
     * Gem items use the ticket image, the unlimited icon and title string _1, and other items use
     * the charge variants. item.getAmount() is formatted into the chosen title string.
     */
    fun showPurchaseSuccess(item: PlayCashBillingManager.InAppCashItems) {
        try {
            // The dialog is a single lazy instance, so a second purchase first dismisses it and
            // then refills its views.
            if (purchaseSuccessDialog.isShowing) {
                purchaseSuccessDialog.dismiss()
            }
            Glide.with(this)
                .load(if (item.isGem()) R.drawable.img_dialog_modal_ticket else R.drawable.img_dialog_modal_charge)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(
                    purchaseSuccessDialog.view.findViewById<ImageView>(R.id.iv_thumbnail)
                )
            purchaseSuccessDialog.view.findViewById<TextView>(R.id.tv_title).text =
                this.getString(if (item.isGem()) R.string.play_cash_dialog_success_title_1 else R.string.play_cash_dialog_success_title).format(item.getAmount())
            purchaseSuccessDialog.view.findViewById<TextView>(R.id.tv_title)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.isGem()) R.drawable.ic_play_cash_unlimited else R.drawable.ic_play_cash,
                    0,
                    0,
                    0
                )
            purchaseSuccessDialog.show()
        } catch (ex: Exception) {
        }

        RxBus.publish(RxEvents.EventRefreshCash())
    }

    /**
     * Requests the FCM token only for logged-in users and hands the finished task to
     * FcmTokenCompleteListener. Exceptions thrown while starting the request are caught.
     */
    fun registerFCM() {
        try {
            if (UserUtil.isLoggedIn()) {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(FcmTokenCompleteListener(this))
            }
        } catch (e: Exception) {

        }
    }

    /**
     * link may be null, and BannerImageClickAction receives it unchanged. openDay and imageUrl are
     * what the "hide today" button saves to lastBannerOpenDay and lastBannerURL.
     */
    fun showBannerPopup(link: String?, imageUrl: String, openDay: String) {
        val builder = SimpleBannerDialog.Builder(this)
        builder.imageUrl = imageUrl
        builder.imageClickListener = BannerImageClickAction(link, imageUrl, this)
        builder.firstButtonText = builder.context.getString(R.string.banner_hide_today)
        // The first button stores the open day and image URL of the dismissed banner before
        // closing.
        builder.firstButtonListener = { dialog ->
            appPref.editor.putString("lastBannerOpenDay", openDay)
            appPref.editor.apply()
            appPref.editor.putString("lastBannerURL", imageUrl)
            appPref.editor.apply()
            analyst.logEvent("user_app_open_popup_dismiss_click", mapOf("value" to imageUrl))
            dialog.dismiss()
        }
        builder.secondButtonText = builder.context.getString(R.string.btn_close)
        builder.secondButtonListener = BannerCloseAction(imageUrl)
        val dialog = builder.build()
        bannerDialog = dialog
        val parent = dialog.layout.parent
        // A View can have only one parent, so the dialog's layout is detached before being shown
        // again. Otherwise adding it to the new window would throw IllegalStateException.
        if (parent != null) {
            (parent as ViewGroup).removeView(dialog.layout)
        }
        // The AlertDialog is 312dp wide with a transparent window. It cannot be cancelled by back
        // or outside touch, so only its buttons close it, and it is stored on the builder result
        // for later dismissal.
        val bannerPopup = dialog.alertBuilder.show()
        bannerPopup.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bannerPopup.window!!.setLayout(CalculateUtils.dp2px(312F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        bannerPopup.setOnDismissListener(BannerDismissListener(dialog))
        bannerPopup.setCancelable(false)
        bannerPopup.setCanceledOnTouchOutside(false)
        dialog.dialog = bannerPopup
        analyst.logEvent("play_app_open_popup_show", mapOf("value" to imageUrl))
    }

    fun onThemeTabReselected(i: Int) {
        // Returns early so refreshThemes and cancelEditMode are only called on a fragment that is
        // attached to this activity.
        if (!myThemeFragment.fragment.isAdded) {
            return
        }
        // Entering the my-theme tab refreshes it. Leaving for any other tab ends its long-press edit.
        if (i == R.id.navigation_my_theme) {
            myThemeFragment.fragment.refreshThemes()
        } else {
            myThemeFragment.fragment.cancelEditMode()
        }
    }

    /**
     * A non-null serverMessage builds a new dialog every call. When it is null, a previously built
     * dialog, if any, is shown again.
     */
    fun showDialogServerMessage() {
        val message = serverMessage
        if (message != null) {
            val builder = SimpleDialog.Builder(this)
            builder.setMessage(message)
            builder.setRightButton(R.string.btn_ok, true) { dialog ->
                if (finishOnClose) {
                    finish()
                }
                dialog.dismiss()
            }
            serverMessageDialog = builder.build()
        }
        serverMessageDialog?.show(false)
    }

    /**
     * true finishes the activity. Either way setupAdmobEndingAd runs again, reattaching the
     * callback and loading a new ad for the next back press.
     */
    override fun onResult(ad: AdmobEndingPopupAd, result: Boolean) {

        if (result) {
            finish()
        }

        setupAdmobEndingAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate so the theme applies before any view is
        // inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // The daily attendance alarm is scheduled only when the SDK's remote config selects the
        // "push" method.
        if (kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils.attendanceNotifyMethod == "push") {
            val calendar: Calendar = Calendar.getInstance()
            val alarmManager: AlarmManager =
                getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val intent = Intent(this, AttendanceNotificationReceiver::class.java)
            // The same request code 1 and the same receiver Intent give the same PendingIntent
            // each launch. AlarmManager cancels an existing alarm for the same PendingIntent
            // before setting it again, so repeated launches keep a single alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 1, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )

            val now = Calendar.getInstance()
            val targetHour = 9
            val targetMinute = 0
            now.set(Calendar.HOUR_OF_DAY, targetHour)
            now.set(Calendar.MINUTE, targetMinute)
            now.set(Calendar.SECOND, 0)
            now.set(Calendar.MILLISECOND, 0)

            // Worked example: at 10:30, 09:00 today is already past, so the first trigger moves to
            // 09:00 tomorrow. At 08:00 it stays 09:00 today.
            if (calendar.after(now)) {
                now.add(Calendar.DAY_OF_MONTH, 1)
            }

            // Inexact repeating lets the system batch the wakeup, so delivery is around 09:00
            // daily rather than exactly then.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                now.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
        activityRef = WeakReference(this)
        setupAdmobEndingAd()
        // Downloads and saves live-theme keywords. Results are observed on the main thread, and
        // errors go to ErrorLogger.
        autoDisposable.add(
            LiveThemeKeywordUtil.downloadAndSave(this)
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(MainUnitConsumer.INSTANCE, ErrorLogger.instance)
        )
        // Marks later launches as "second use" for the registration gate in handleAppStatus, and
        // only for logged-in users.
        if (UserUtil.isLoggedIn()) {
            val preference = registerPref
            preference.editor.putBoolean("is_second_use", true)
            preference.editor.apply()
        }
        // After recreation the FragmentManager restores fragments under their old tags. Reusing
        // them avoids adding a second copy of a tab, and a new fragment is made only when none is
        // found.
        val fragmentStore =
            supportFragmentManager.findFragmentByTag("StoreFragment") as? StoreFragment

        storeFragment = FragmentHolder(
            fragmentStore ?: StoreFragment(), "StoreFragment"
        )
        val fragmentCharge =
            supportFragmentManager.findFragmentByTag("ChargeFragment") as? ChargeFragment

        chargeFragment = FragmentHolder(
            fragmentCharge ?: ChargeFragment(), "ChargeFragment"
        )
        val fragmentMyTheme =
            supportFragmentManager.findFragmentByTag("MyThemeFragment") as? MyThemeFragment

        myThemeFragment = FragmentHolder(
            fragmentMyTheme ?: MyThemeFragment(), "MyThemeFragment"
        )
        val fragmentNotification =
            supportFragmentManager.findFragmentByTag("NotiCenterFragment") as? NotificationCenterFragment

        // The notification tab's tag is "NotiCenterFragment", not its class name, so a
        // "mode_keyboard" value must use this exact string.
        notificationCenterFragment = FragmentHolder(
            fragmentNotification ?: NotificationCenterFragment(), "NotiCenterFragment"
        )
        val fragmentSetting =
            supportFragmentManager.findFragmentByTag("SettingFragment") as? SettingFragment

        settingFragment = FragmentHolder(
            fragmentSetting ?: SettingFragment(), "SettingFragment"
        )


        // User
        RealmDataChangeUtil(lifecycle,
            realm.where(UserProfileModel::class.java).findAllAsync()
        ).observeChanges { results ->
            val user = if (results.isLoaded && !results.isEmpty()) {
                // copyFromRealm gives an unmanaged copy. It can be stored in UserUtil and edited,
                // as displayName is here, without a Realm write transaction and without touching
                // the stored row.
                results.first()?.let { userModel ->
                    userModel.realm.copyFromRealm(userModel).apply {
                        // Only the copy gets the default display name when birth is empty.
                        // Not-yet-loaded or empty results give a blank UserProfileModel.
                        if (birth.isEmpty()) {
                            displayName = getString(R.string.default_user_name)
                        }
                    }
                } ?: UserProfileModel()
            } else {
                UserProfileModel()
            }
            UserUtil.userProfile = user

            // Runs on every profile change: logged-in users leave the guest notification topic and
            // guests join it.
            if (UserUtil.isLoggedIn()) {
                notificationService.getGuestTopic().unsubscribe()
            } else {
                notificationService.getGuestTopic().subscribe()
            }
        }

        // My Theme
        val sortCriteria = "name"
        val creatorFilter = ArrayList<String>()
        // Sorting follows the criteria: "purchase_date" sorts by buyDate descending, "custom"
        // sorts by position only when a custom order exists, and anything else sorts by name
        // ascending.
        val myThemeQuery = realm.where(RealmMyThemeModel::class.java)
        if (creatorFilter.isNotEmpty()) {
            myThemeQuery.`in`("creator", creatorFilter.toTypedArray())
        }
        if (sortCriteria == "purchase_date") {
            myThemeQuery.sort("buyDate", Sort.DESCENDING)
        } else if (sortCriteria == "custom" && RealmMyThemeModel.hasCustomOrder(realm)) {
            myThemeQuery.sort("position", Sort.ASCENDING)
        } else {
            myThemeQuery.sort("name", Sort.ASCENDING)
        }
        RealmDataChangeUtil(lifecycle,
            myThemeQuery.findAllAsync()
        ).observeChanges { results ->
            myThemeIds.clear()
            // Ids are refilled in the query's sort order on every Realm change, and then the full
            // result list is handed to the fragment.
            myThemeIds.addAll(results.map { model -> model.id })
            myThemeFragment.fragment.themeList = results
            // Before the tab is first attached, its initView builds the list from themeList.
            if (myThemeFragment.fragment.isAdded) myThemeFragment.fragment.updateThemeList(results)
        }

        // Notification
        RealmDataChangeUtil(lifecycle,
            realm.where(RealmNotificationModel::class.java).sort("timestamp", Sort.DESCENDING).findAllAsync()
        ).observeChanges { results ->
            val fragment = notificationCenterFragment.fragment
            // The whole list is rebuilt on every change, newest first by timestamp, with relative
            // time text computed against the current moment.
            fragment.notifications.clear()
            fragment.notifications.addAll(results.map {
                val time = PlayTimeParser.getRelationTime(
                    this, it.timestamp
                )
                // Each type picks an icon. Only MARKETING carries its customImageUrl, others pass
                // "", and ATTENDANCE uses a different icon for Korean locales. A type outside the
                // listed ones throws inside this observer.
                when (it.type) {
                    NotificationType.DEFAULT.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        R.drawable.ic_notify_list_marketing,
                        "",
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )

                    NotificationType.NOTICE.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        R.drawable.ic_notify_list_notice,
                        "",
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )

                    NotificationType.MARKETING.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        R.drawable.ic_notify_list_marketing,
                        it.customImageUrl,
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )

                    NotificationType.ATTENDANCE.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        if (Locales.isKorean(this)) R.drawable.ic_notify_list_attendance_bg else R.drawable.ic_notify_list_attendance,
                        "",
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )

                    NotificationType.CHARGING_CANDY_BOX.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        R.drawable.ic_notify_candy_box,
                        "",
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )

                    NotificationType.CHARGING_GEM_BOX.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        R.drawable.ic_notify_gem_box,
                        "",
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )

                    NotificationType.CHARGING_LOTTERY.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        R.drawable.ic_notify_lottery,
                        "",
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )

                    NotificationType.CHARGING_LUCKY_EGG.name -> NotificationViewModel(
                        it.id,
                        it.isShowNotification,
                        it.isShowPopup,
                        R.drawable.ic_notify_lucky_egg,
                        "",
                        it.title,
                        it.content,
                        time,
                        it.event,
                        it.extra
                    )
                    else -> throw Exception("wrong type")
                }
            })
            // Called after the list is fully rebuilt, so the fragment redraws from the new
            // contents.
            fragment.refreshNotifications()

        }

        // Without an active network the dynamic link is handled right away
        if (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) connectivityManager.activeNetworkInfo == null else connectivityManager.activeNetwork == null) {
            // The dynamic link is read from this activity's launch intent.
            handleDynamicLink()
        }

        val mAdView = findViewById<AdView>(R.id.adView)

        val requestConfiguration = RequestConfiguration
            .Builder()
        // Users over the remarketing age are tagged as not child-directed. Everyone else is tagged
        // child-directed and capped at the G content rating.
        if (CalculateUtils.isOverRemarketingAge(UserUtil.userProfile.birth)) {
            requestConfiguration.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        } else {
            requestConfiguration.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            requestConfiguration.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }
        // The configuration is set before MobileAds.initialize and before any load below, so it
        // applies to both the banner and the interstitial request.
        MobileAds.setRequestConfiguration(requestConfiguration.build())
        MobileAds.initialize(this, AdsInitListener.INSTANCE)

        val adRequest = AdRequest.Builder().build()
        // The same AdRequest is reused for the bottom banner and the interstitial load.
        mAdView.loadAd(adRequest)
        // the interstitial that onResume shows once shouldShowInterstitial is set
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest, WebViewExitAdLoadCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The billing manager is released and nulled, so a new instance in onResume never finds a
        // stale one.
        billingManager?.release()
        billingManager = null
        // Every dialog this activity may have shown is dismissed here, so none outlives its
        // window.
        forceUpdateDialog?.dismiss()
        simpleEndingDialog.dismiss()
        admobEndingDialog.dismiss()
        serverMessageDialog?.dismiss()
        bannerDialog?.dismiss()
        genericDialog?.dismiss()
        if (progressDialog.isShowing) progressDialog.dismiss()
        if (purchaseSuccessDialog.isShowing) purchaseSuccessDialog.dismiss()
        giftDialog?.dismiss()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled only when neither exit dialog is already showing. Both branches
            // still return true, so the key is consumed and the activity never finishes from a
            // bare back press.
            if ((admobEndingDialog.dialog == null || !admobEndingDialog.dialog!!.isShowing) && (simpleEndingDialog.currentDialog == null || !simpleEndingDialog.currentDialog!!.isShowing)) {
                if (admobEndingDialog.isAdLoaded) {
                    val ad = admobEndingDialog
                    // The ad layout is reused across shows, so it is detached from any earlier
                    // parent before the new dialog adds it.
                    val parent = ad.layout.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeView(ad.layout)
                    }
                    val dialog = ad.dialogBuilder.show()
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The exit-ad dialog is 320dp wide with a transparent window.
                    // PopupDismissListener gets the ad, and the ad keeps the shown dialog so the
                    // check above sees it.
                    dialog.window!!.setLayout(CalculateUtils.dp2px(320F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog.setOnDismissListener(PopupDismissListener(ad))
                    ad.dialog = dialog
                    if (ad.isAdLoaded) {
                        ServicePurchaseAnalytics.logWatchAd("APP_ENDING", ADFormat.NATIVE, true, ADSource.ADMOB)
                    }
                } else {
                    // No ad loaded yet, so the plain yes/cancel confirmation is shown instead.
                    simpleEndingDialog.show()
                }
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Created once per resume cycle only when absent. onDestroy releases it and sets it back
        // to null.
        if (billingManager == null) {
            billingManager = PlayCashBillingManager(this, lifecycle, MainBillingCallback(this))
        }
        // Replays only when online and logged in. Each retry-list entry is a "///"-joined record
        // whose first field is its type, for example "inAppPurchase///prodA///order1" splits into
        // type, product id and order id.
        if (RxNetworkHelper.isNetworkConnected() && UserUtil.isLoggedIn()) {
            val freeSuccessArray = ArrayList<String>()
            val purchaseRetryArray = ArrayList<String>()
            val tasks = ArrayList<Single<*>>()
            credentialPreference.purchaseRetryList.forEach {
                val element = it.split("///")
                when (element[0]) {
                    "freeCharge" -> {
                        val user = UserUtil.userProfile
                        val id = element[1]
                        // CAVE_ADVENTURE entries need no server call and go straight to
                        // freeSuccessArray. Every other free item is confirmed with the server.
                        if (id == ChargeItem.FreeItemAttribute.CAVE_ADVENTURE.id) {
                            freeSuccessArray.add(it)
                        } else {
                            val key = user.deviceId
                            // The current time in milliseconds is encrypted with the user's device
                            // id as the key, and the device id is also sent in the clear alongside it.
                            val time = System.currentTimeMillis().toString()
                            tasks.add(RxNetworkHelper.getClient().requestFreeCharge(
                                    id, PlayAESCryptService(key).encrypt(time), user.deviceId
                                ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(
                                    FreeChargeResultConsumer(
                                        freeSuccessArray, it, this, user, purchaseRetryArray
                                    )
                                ).doOnError(RetryListAppendConsumer(purchaseRetryArray, it))
                            )
                        }
                    }

                    "requestGiftPurchase" -> {
                        val purchaseIDs = element[1]
                        val giftedToUUID = element[2]
                        val giftedTo = element[3]
                        val sku = element[4]
                        // Fields after the type are, in order: purchase ids, recipient UUID,
                        // recipient and SKU. On failure RetryQueueAdder records the entry for
                        // another attempt.
                        tasks.add(RxNetworkHelper.getClient().requestGooglePurchaseGift(
                            purchaseIDs, giftedToUUID, giftedTo, sku
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(
                                PurchaseRetryHandler(
                                    giftedToUUID, this, sku
                                )
                            ).doOnError(RetryQueueAdder(purchaseRetryArray, it)))
                    }

                    "inAppPurchase" -> {
                        val productID = element[1]
                        val orderID = element[2]
                        val user = UserUtil.userProfile
                        tasks.add(RxNetworkHelper.getClient().chargeWithPurchase(
                            productID, orderID
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(
                                InAppPurchaseResultConsumer(
                                    freeSuccessArray, it, orderID, this, user, purchaseRetryArray
                                )
                            ).doOnError(RetryQueueAppender(purchaseRetryArray, it)))
                    }

                    "tossPaymentsPurchase" -> {
                        val buyerEmail = element[1]
                        val orderID = element[2]
                        // Every non-digit is stripped before parsing, so "1,200 KRW" becomes
                        // "1200" and then 1200.
                        val amount = element[3].replace("[^0-9]".toRegex(), "").toInt()
                        val itemName = element[4]
                        tasks.add(RxNetworkHelper.getClient().confirmTossPayment(
                            buyerEmail, orderID, amount, UserUtil.userProfile.userId
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(
                                TossPaymentSuccessConsumer(
                                    this, it, itemName
                                )
                            ).doOnError(RetryListAddConsumer(purchaseRetryArray, it)))
                    }
                }
            }
            // zip subscribes to every request at once and succeeds only when all succeed. The
            // first failure ends it and goes to the second consumer. If no request was queued, for
            // example only CAVE_ADVENTURE entries, nothing is subscribed.
            if (tasks.isNotEmpty()) autoDisposable.add(
                Single.zip(
                    tasks, TrueBooleanFunction
                ).subscribe(
                    RetryListSubmitConsumer(this, purchaseRetryArray),
                    CredentialCleanupConsumer(this, freeSuccessArray)
                )
            )
        }

        // Remote config is fetched again on every resume.
        FirebaseRCUtils.fetch()

        // Opens a stored ChannelIO push only when ChannelIO is already booted. Booting is left to
        // handleAppStatus and launchApp.
        if (ChannelIO.isBooted() && ChannelIO.hasStoredPushNotification(this)) {
            ChannelIO.openStoredPushNotification(this)
        }

        // The interstitial is shown at most once per time shouldShowInterstitial is set.
        if (shouldShowInterstitial) {
            val ad = interstitialAd
            if (ad != null) {
                ad.show(this)
                shouldShowInterstitial = false
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // The callback matches networks over Wi-Fi, cellular, Bluetooth or Ethernet.
        val request =
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build()
        // The flag prevents registering the same callback twice, which ConnectivityManager rejects
        // with an exception.
        if (!isNetworkCallbackRegistered) {
            connectivityManager.registerNetworkCallback(request, networkCallback)
            isNetworkCallbackRegistered = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistered when the activity stops, so status refetches happen only while it is
        // visible.
        if (isNetworkCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isNetworkCallbackRegistered = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Completes the pending custom-theme action once login started with request code 9999
        // succeeds. Any other result only goes to super.
        if(resultCode == RESULT_OK && requestCode == 9999){
            PlayInAppActionHandler.handleAction(this,"custom-theme/"+PlayApplication.instance.customThemeId)
        }
    }

    fun handleDynamicLink() {
        // Passing this activity to addOnSuccessListener scopes the listener to it, so the listener
        // is removed when the activity stops. The failure listener is not scoped that way.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this, DynamicLinkSuccessListener(this))
            .addOnFailureListener(TaskFailureHandler(this))
    }

    override fun onAdClicked2(ad: AdmobEndingPopupAd) {
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun getToolbarId(): Int {
        return 0
    }

    override fun initView() {
    }

}
