package kr.pelnolia.playkeyboard.application

import android.app.Application
import com.google.firebase.FirebaseApp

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
    var applicationString = ""
    var releaseLabel = ""
    var userToken = ""
    var fcmToken = ""
    var userId = ""

    fun updateDeepLink(link: String) {
        deepLink = link
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: PlayApplication
            private set
    }
}
