package kr.pelnolia.playkeyboard.application

import android.app.Application
import app.migration.callbacks.GlobalErrorConsumer
import app.tasks.CompleteCallback
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import co.vellezo.offerwall.VellezoInternal
import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import io.realm.RealmConfiguration
import java.lang.ref.WeakReference
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R

class PlayApplication : Application() {
    // Links handed over from dynamic links and push messages to the screens that act on them.
    // Each path keeps the theme id in segment 2: /theme/<id>, /gift/<id>/<code>, /request/<id>/<code>.
    var dynamicLink = ""
    var giftLink = ""
    var requestLink = ""
    var deepLink = ""
    var externalLink = ""
    var customThemeId = ""
    var receivedThemeId = ""
    var giftInfo = ""
    var giftCode = ""
    var mRewardedAd = ""
    // the gift link under the name that the gift receipt logs and clears once it is answered
    var applicationString by ::giftLink
    var releaseLabel = ""
    var userToken = ""
    var fcmToken = ""
    var userId = ""
    // the screen shown; ThemeInfoActivity clears it when destroyed
    var currentScreen = ""
    lateinit var appInitializer: AppMigration

    fun updateDeepLink(link: String) {
        deepLink = link
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        // the app's own Realm: schema version one past RealmMigration's last step (28 -> 29)
        Realm.init(this)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(REALM_SCHEMA_VERSION).migration(RealmMigration()).build())
        appInitializer = AppMigration(this)
        appInitializer.runMigrations()
        PlayKeyboardService.appInterface = PlayKeyboardAppInterfaceImpl(this)
        SettingPreference.themeExpirationDateChanged.subscribe(ThemeExpirationObserver(WeakReference(this)))
        RxJavaPlugins.setErrorHandler(GlobalErrorConsumer.instance)
        // the in-app defaults are in force before the first screen reads them
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // first run: the word-suggestion default comes from Remote Config once it is fetched
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(CompleteCallback(FirstRunWordSuggestionAction(this)))
        // the offerwall (the charge tab's cave adventure); its user id is set when the row opens it
        VellezoInternal.initialize(this, "YOUR_VELLEZO_APP_ID", null)
    }

    companion object {
        const val REALM_SCHEMA_VERSION = 29L

        @JvmStatic
        lateinit var instance: PlayApplication
            private set
    }
}
