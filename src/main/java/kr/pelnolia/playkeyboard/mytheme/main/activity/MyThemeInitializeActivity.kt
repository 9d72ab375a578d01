/*
 * Runs the one-time "my theme" setup screen before the main screen. initView loads a finish sound
 * and schedules an animator. It then reverts theme "6" to "1047" when "6" is not downloaded and
 * reloads the keyboard service. Next it either saves the default theme on an IO thread, handing
 * the result to InitRetryConsumer, or finishes at once when setup already ran. requestThemeList
 * fetches server theme data for the helper consumers, and a network callback retries setup on the
 * UI thread when connectivity returns. The fields are public and mutable so code outside the class
 * can read and change them.
 */
package kr.pelnolia.playkeyboard.mytheme.main.activity

import android.media.AudioManager
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler


import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.MajorMigrationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivityMyThemeInitializeBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.MyThemeRepository
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository

import mytheme.initialize.tasks.DefaultThemeSaveTask
import mytheme.initialize.tasks.InitFailureHandler
import mytheme.initialize.tasks.InitRetryRunnable
import mytheme.initialize.tasks.InitRetryConsumer
import mytheme.initialize.tasks.MainActivityLauncher
import mytheme.initialize.tasks.ThemeResponseConsumer
import mytheme.initialize.tasks.ThrowableLogConsumer
import mytheme.initialize.tasks.TutorialFinishAnimator

class MyThemeInitializeActivity :
    BaseBindActivity<ActivityMyThemeInitializeBinding>(R.layout.activity_my_theme_initialize) {

    val applicationPreference by lazy { ApplicationPreference.getInstance(this) }
    val migrationPreference by lazy { MajorMigrationPreference.getInstance() }

    val settingPreference: SettingPreference by lazy { SettingPreference.getInstance(this) }

    /**
     * Built lazily and shares the activity's composite disposable, so its subscriptions are
     * tracked with the activity's own.
     */
    private val myThemeRepository: MyThemeRepository by lazy {
        RealmMyThemeRepository(
            autoDisposable.compositeDisposable,
            this
        )
    }

    /**
     * At most 7 simultaneous streams on the system stream; 0 is the unused sample-rate quality
     * argument.
     */
    val soundPool by lazy { SoundPool(7, AudioManager.STREAM_SYSTEM, 0) }
    /**
     * Stays -1 until initView stores the id returned by load.
     */
    var tutorialSoundId = -1

    /**
     * Starts empty and is not filled in this class.
     */
    val themeIds = ArrayList<String>()

    /**
     * Only set true, in requestThemeList, and never reset here.
     */
    var isDownloading = false

    override fun getToolbarId(): Int = 0

    override fun initView() {
        // load returns an id immediately, but decoding is asynchronous, so the sound may not play
        // until loading completes.
        tutorialSoundId = soundPool.load(this, kr.pelnolia.keyboardsdk.R.raw.tutorial_finish, 1)

        // The no-argument Handler uses the current thread's looper, the main thread here.
        Handler().postDelayed(TutorialFinishAnimator(this), 200)

        // 테마 "6"이 적용되어 있지만 다운로드되어 있지 않으면 테마 "1047"로 되돌린다
        if (settingPreference.themeId == "6" && !KeyboardTheme.isDownloaded("6")) {
            settingPreference.isThemeFree = true
            settingPreference.setThemeId("1047")
            settingPreference.expiredDate = null
        }

        // Runs after the reset above so the keyboard service picks up a changed theme id.
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()

        // Errors from the save task are only logged, so a failed save does not reach
        // finishInitialization on this path.
        if (!applicationPreference.isMyThemeInitialized) {
            val disposable = Single.fromCallable(DefaultThemeSaveTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InitRetryConsumer(this), ThrowableLogConsumer)
            autoDisposable.add(disposable)
        } else {
            finishInitialization()
        }
    }

    fun requestThemeList() {
        isDownloading = true
        val disposable = RxNetworkHelper
            .getClient()
            .getThemeData("6")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ThemeResponseConsumer(this), InitFailureHandler(this))
        autoDisposable.add(disposable)
    }

    fun finishInitialization() {
        myThemeRepository.deleteThemes(ArrayList())
        // MainActivityLauncher runs on the main thread after 1400 ms.
        Handler().postDelayed(MainActivityLauncher(this), 1400)
    }

    /**
     * onAvailable is called on a connectivity thread, not the UI thread, so the retry is posted
     * with runOnUiThread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            // onAvailable can fire once per matching network, so this retry may run more than
            // once.
            runOnUiThread(InitRetryRunnable(this@MyThemeInitializeActivity))
        }
    }

    private var isNetworkRegistered = false

    override fun onResume() {
        super.onResume()

        // 같은 콜백을 두 번 등록하면 예외가 발생한다
        if (!isNetworkRegistered) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // Transport types in one request are alternatives: a network with any one of them
            // matches.
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .build(), networkCallback
            )
            isNetworkRegistered = true
        }
    }

    /**
     * The callback is registered in onResume but removed in onStop, so it also stays active while
     * the activity is paused.
     */
    override fun onStop() {
        super.onStop()

        if (isNetworkRegistered) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isNetworkRegistered = false
        }
    }

    override fun onDestroy() {
        soundPool.release()
        super.onDestroy()
    }
}
