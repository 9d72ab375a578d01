/*
 * Holds the SDK's process-wide state in a singleton: the application context (held weakly), the ad
 * repository, the request parameters, and the fragment, activity and error-view classes that
 * callers may replace. initialize must run first. It stores the context, then initLocal sets up
 * the preference stores, the repository, the stored timestamps, the user fields and the install
 * receiver, and finally installed tracked packages are reported. Before that, getInstance returns
 * null, and reading the lateinit fields throws. participate fetches a landing URL from the server,
 * may schedule a delayed postback, and routes the result or the failure to a callback.
 */
package co.vellezo.offerwall

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.api.PostbackApi
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.data.source.local.MemoryCacheAdDataSource
import co.vellezo.offerwall.data.source.remote.CSServerAdDataSource
import co.vellezo.offerwall.networks.UriHandler
import co.vellezo.offerwall.receivers.InstallReceiver
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultErrorView
import co.vellezo.offerwall.ui.DefaultNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import co.vellezo.offerwall.ui.renew.RenewOfwDetailFragment
import co.vellezo.offerwall.ui.renew.RenewOfwListFragment
import co.vellezo.offerwall.ui.renew.RenewOfwListPagerFragment
import co.vellezo.offerwall.utils.VellezoLogger
import com.google.gson.GsonBuilder
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.HttpException

internal object VellezoInternal : IVellezo {
    /**
     * Weak, so the singleton never holds the context alive; once it is cleared, the context-using
     * methods below skip their work, or return false in isPackageInstalled.
     */
    private lateinit var applicationContext: WeakReference<Context>
    lateinit var repository: AdRepository
    var config: VellezoConfig = VellezoConfig()
    var session: VellezoSession = VellezoSession()

    /**
     * Non-null only after initialize has assigned applicationContext, which is also how initialize
     * detects a repeated call.
     */
    @JvmStatic
    fun getInstance() = if (::applicationContext.isInitialized) this else null

    var loginListener: LoginListener? = null

    /**
     * Throws if called before initialize, because applicationContext is lateinit and not yet
     * assigned.
     */
    fun getApplicationContext(): Context? = applicationContext.get()

    /**
     * Assigned in initLocal; reading it earlier throws.
     */
    lateinit var params: VellezoParameters

    /**
     * Kept so that a later initLocal can unregister the previous receiver before it registers a
     * new one.
     */
    private var installReceiver: InstallReceiver? = null

    // Offerwall
    var listPagerFragmentClass: Class<out OfwListPagerFragment> = RenewOfwListPagerFragment::class.java

    var listFragmentClass: Class<out OfwListFragment> = RenewOfwListFragment::class.java

    var detailFragmentClass: Class<out OfwDetailFragment> = RenewOfwDetailFragment::class.java

    var detailWebViewActivityClass: Class<out OfwDetailWebViewActivity> = OfwDetailWebViewActivity::class.java

    var supportActivityClass: Class<out OfwSupportActivity> = OfwSupportActivity::class.java

    // View

    var networkErrorViewClass: Class<out VellezoNetworkErrorView> = DefaultNetworkErrorView::class.java

    var errorViewClass: Class<out VellezoErrorView> = DefaultErrorView::class.java

    var defaultLabel: String = "리워드"

    var emptyValue: String = ""

    var inquiryLabel: String = "이용문의"

    // Request Code

    var requestCode: Int = 17

    // Url Info

    var urlInfo: Constants.UrlInfo = Constants.defaultUrlInfo


    /**
     * Uses VellezoUriParser.parseDetailIntent first; when that returns null, a plain ACTION_VIEW
     * intent for viewUrl is used instead.
     */
    fun openDetailUrl(viewUrl: String, deeplink: String?, extras: Map<*, *>? = null) {
        getApplicationContext()?.let { context ->
            val uri = Uri.parse(viewUrl)

            val intent: Intent = run {
                VellezoUriParser.parseDetailIntent(context, uri, deeplink, null)
            } ?: Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))

            try {
                // NEW_TASK is needed because the application context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // A missing handler is logged and swallowed, so the caller does not crash.
                VellezoLogger.info("Failed to open detail page")
                (e as java.lang.Throwable).printStackTrace()
            }
        }
    }

    /**
     * Wraps the support URL in an inappbrowser URI with a fixed title; if parseIntent returns
     * null, nothing opens.
     */
    fun openSupportPage(popup: Boolean = true) {
        getApplicationContext()?.let { context ->
            val uri = Uri.parse("vellezo://inappbrowser")
                    .buildUpon()
                    .appendQueryParameter("url", urlInfo.supportUrl)
                    .appendQueryParameter("title", "이용문의")
                    .build()

            VellezoUriParser.parseIntent(context, uri)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)?.let {
                context.startActivity(it)
            }
        }
    }


    /**
     * Synchronized, so two concurrent calls cannot both pass the getInstance check. A repeated
     * call returns false and leaves the state untouched.
     */
    @Synchronized
    fun initialize(context: Context?, appId: String?, deviceId: String?): Boolean {
        if (getInstance() != null) {
            VellezoLogger.info("VelleZo is already initialized")
            return false
        }

        if (context == null) {
            throw InvalidParameterException("VelleZo must be initialized with a valid context")
        }

        if (appId == null) {
            throw InvalidParameterException("VelleZo must be initialized with a valid app id")
        }

        VellezoLogger.info("Initializing VelleZo version 2.7.0")

        // The application context is stored rather than the argument, so an Activity passed in is
        // not the one held; from here on getInstance is non-null.
        applicationContext = WeakReference(context.applicationContext)
        initLocal(appId, deviceId)
        // Runs last, once the context and the preference stores have been set up.
        notifyInstalledPackages()

        return true
    }

    /**
     * For each package that InstallPackages lists and isPackageInstalled finds on the device,
     * replays an install event through InstallReceiver.onPackageInstalled; a null list does
     * nothing.
     */
    fun notifyInstalledPackages() {
        getApplicationContext()?.let { context ->
            InstallPackages.getPackages(context)?.let { packages ->
                packages.forEach { pkg ->
                    if (isPackageInstalled(pkg))
                        InstallReceiver.onPackageInstalled(context, pkg)
                }
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is caught, so the
     * result is false; the result is also false when no context is available.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        getApplicationContext()?.let { context ->
            try {
                if (context.packageManager.getPackageInfo(packageName, 0).packageName == packageName) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        return false
    }


    /**
     * Order matters here: both preference stores are assigned before the reads of
     * FIRST_LAUNCH_TIME, USER_ID, the birth year and the gender below, and the repository is
     * replaced before the appId check.
     */
    fun initLocal(appId: String?, deviceId: String?) {
        getApplicationContext()?.let { context ->
            synchronized(PreferenceManager) {
                PreferenceManager.preferences = context.getSharedPreferences("co.vellezo.prefs", Context.MODE_PRIVATE)
            }
            synchronized(CorePreferenceManager) {
                CorePreferenceManager.preferences = context.getSharedPreferences("co.vellezo.cores", Context.MODE_PRIVATE)
            }

            repository = AdRepository(MemoryCacheAdDataSource(), CSServerAdDataSource())

            if (appId == null) throw InvalidParameterException("VelleZo must be initialized with a valid app id")
            // A null or blank deviceId falls back to the host package name; for example, null in
            // package com.example.app gives com.example.app.
            val didString = if (deviceId.isNullOrBlank()) context.packageName else deviceId

            var firstLaunchDate = CorePreferenceManager.getString(CorePreferenceManager.Companion.Field.FIRST_LAUNCH_TIME)
            // First launch time is written only when absent, so later calls keep the first stored
            // value.
            if (firstLaunchDate == null) {
                // Z appends a numeric zone offset such as +0900.
                firstLaunchDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date())
                VellezoLogger.info("firstLaunchTime= $firstLaunchDate")
                CorePreferenceManager.putString(CorePreferenceManager.Companion.Field.FIRST_LAUNCH_TIME, firstLaunchDate)
            }

            // Install and update times are rewritten on every call; any failure is only logged,
            // and the earlier stored values remain.
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val firstInstallDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(pInfo.firstInstallTime))
                VellezoLogger.info("firstInstallTime = $firstInstallDate")
                CorePreferenceManager.putString(CorePreferenceManager.Companion.Field.FIRST_INSTALL_TIME, firstInstallDate)

                val lastUpdateDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(pInfo.lastUpdateTime))
                VellezoLogger.info("lastUpdateTime= $lastUpdateDate")
                CorePreferenceManager.putString(CorePreferenceManager.Companion.Field.LAST_UPDATE_TIME, lastUpdateDate)
            } catch (e: Exception) {
                VellezoLogger.info("timestamp e = $e")
            }

            params = VellezoParameters(context, appId, didString)
            params.apply {
                userId = PreferenceManager.getString(PreferenceManager.Companion.Field.USER_ID)

                // Int.MIN_VALUE marks a birth year that was never stored
                synchronized(PreferenceManager) {
                    // Reads the raw int while holding the PreferenceManager lock; a null
                    // preferences object is treated like a missing key.
                    PreferenceManager.preferences?.getInt("birth_year", Int.MIN_VALUE) ?: Int.MIN_VALUE
                }
                        .takeUnless { it == Int.MIN_VALUE }
                        ?.let {
                            params.userBirthdyear = it
                        }

                // Maps the stored gender id to the Gender constant with the same id; a missing or
                // unmatched id gives Gender.UNKNOWN.
                params.userGender = PreferenceManager.getString(PreferenceManager.Companion.Field.GENDER)?.let { id ->
                    Gender.values().find { it.id == id }
                } ?: Gender.UNKNOWN

                params.appId = appId
            }

            // From Android 8.0, implicit broadcasts such as PACKAGE_ADDED no longer reach
            // manifest-declared receivers, so the receiver is registered in code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Unregistering the previous receiver first means repeated calls do not stack
                // duplicates; an unregister failure is ignored.
                if (installReceiver != null) {
                    try {
                        context.unregisterReceiver(installReceiver)
                    } catch (e: Exception) {
                    }
                    installReceiver = null
                }

                val intentFilter = IntentFilter().apply {
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    // Package broadcasts carry a package: data URI, so the filter matches them
                    // only when it declares this scheme.
                    addDataScheme("package")
                }
                installReceiver = InstallReceiver().also { receiver ->
                    context.registerReceiver(receiver, intentFilter)
                }
            }

            (context as? Application)?.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks)
        }
    }

    /**
     * Success and completion are ignored. Only a 4xx error has its body parsed as VellezoError and
     * its message logged, and a failure while parsing is swallowed.
     */
    fun postback(clickKey: String) {
        PostbackApi.postback(clickKey).subscribe(
                { },
                { e: Throwable ->
                    if (e is HttpException) {
                        // Integer division groups status codes by class; for example, 404 / 100 =
                        // 4 and 503 / 100 = 5.
                        when (e.code() / 100) {
                            4 -> {
                                val errorBody = e.response()
                                try {
                                    val errorData = GsonBuilder().create().fromJson(errorBody?.errorBody()?.string(), VellezoError::class.java)
                                    VellezoLogger.info(errorData.message)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                },
                { }
        )
    }

    /**
     * On success, schedules the postback when a delay is given and resolves the landing URL; the
     * listener then decides, through the return value of onParticipated, whether the SDK opens
     * that URL itself.
     */
    override fun participate(clickKey: Int, listener: ParticipateCallback?) {

        VellezoLogger.debug("participate")

        LogicApi.participate(clickKey).subscribe(

                { r: Participate ->
                    val completeDelayTime = r.completeDelayTime
                    if (completeDelayTime != null) {
                        // The delay is in seconds: for example, 30 becomes 30 * 1000 = 30000 ms
                        // before postback runs. Handler() binds to the current thread's Looper and
                        // throws on a thread without one.
                        Handler().postDelayed({ postback(r.clickKey) }, completeDelayTime.toInt() * 1000L)
                    }

                    val landingUrl = UriHandler.resolveUrl(r.landingUrl)

                    VellezoLogger.debug("landing_url=%s", landingUrl)

                    if (listener?.onParticipated(landingUrl) == true) {
                        // Only an explicit true opens the URL, with NEW_TASK because the
                        // application context starts it; a null listener or a false result skips
                        // this.
                        getApplicationContext()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                },
                { e: Throwable ->
                    var check = true
                    // Only a 4xx clears check and goes to onFailure with the parsed body, or an
                    // empty VellezoError if reading it fails. Every other error goes to onError.
                    when (e) {
                        is HttpException -> {
                            // A 5xx or any other status class leaves check true, so the error
                            // reaches onError.
                            when (e.code() / 100) {
                                4 -> {
                                    check = false
                                    val errorBody = e.response()
                                    val errorData: VellezoError = try {
                                        // Gson returns null for a null or empty body, so an empty
                                        // VellezoError is used in that case as well.
                                        GsonBuilder().create().fromJson(errorBody?.errorBody()?.string(), VellezoError::class.java) ?: VellezoError()
                                    } catch (ioException: Exception) {
                                        VellezoError()
                                    }
                                    listener?.let {
                                        VellezoError(errorData.code, errorData.message)
                                        it.onFailure(errorData)
                                    }
                                }
                            }
                        }
                    }
                    if (check)
                        listener?.onError(e)
                },
                { }
        )
    }


}
