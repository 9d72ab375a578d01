/*
 * Finishes a successful server login for LoginActivity. It marks the user as logged in and removes
 * any installed tutorial theme. It then buys each held theme id for the account and runs
 * LoginCompleteAction once every purchase succeeds, or right away when there are none. It also
 * unsubscribes from the guest notification topic, publishes refresh events on both Rx buses, and
 * shows a toast for admins. It reads restartFlag, credentialPref, userProfile.token and
 * autoDisposable from the activity, so it must run while that activity is alive and after the
 * token is set.
 */
package kr.pelnolia.playkeyboard.common.ui.activity

import app.ui.activity.CombinedAvailabilityFunction
import app.ui.activity.ErrorLogConsumer
import app.ui.activity.LoginCompleteAction
import app.ui.activity.ThemeRefreshConsumer

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference as KeyboardCredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileDataResponse
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.func.notification.topic.FirebaseNotificationTopic
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster

class PerformLoginAction(
    private val activity: LoginActivity,
    private val response: UserProfileDataResponse
) : Function0<Unit> {

    override fun invoke() {
        // Read once at the start, so both completion paths get the same value.
        val isRestart = activity.restartFlag
        val credentialPref = activity.credentialPref
        // apply() writes asynchronously, so the flag may not be on disk yet when the rest of this
        // method runs.
        credentialPref.loginEditor.putBoolean("login", true)
        credentialPref.loginEditor.apply()

        // Theme ids to buy for the account; the tutorial theme id is taken out of this list below.
        val toAdd = MainActivity.myThemeIds
        val themeDownloadList: ArrayList<Single<*>> = ArrayList()

        val tutorialPref = TutorialPreference.getInstance(activity)

        // An empty id means there is no tutorial theme, and the cleanup block is skipped.
        val expectedId = tutorialPref.tutorialThemeId
        if (expectedId.isNotEmpty()) {
            PlayThemeManager(activity)
                .uninstall(expectedId)

            // Removes only the first match; with no match indexOfFirst gives -1, takeIf turns that
            // into null, and nothing is removed.
            toAdd.indexOfFirst {
                it == expectedId
            }.takeIf{it != -1}?.also {
                toAdd.removeAt(it)
            }

            val settingPref = SettingPreference.getInstance(activity)
            // If the keyboard is using the removed tutorial theme, it switches to a fixed theme id
            // marked free with no expiry date.
            if (settingPref.themeId == expectedId) {
                settingPref.setThemeId("1047")
                settingPref.expiredDate = null
                settingPref.isThemeFree = true
            }

            // Cleared so that a later login does not uninstall the same theme again.
            tutorialPref.tutorialThemeId = ""

            // Reloaded after the preference changes so the running keyboard service picks them up.
            PlayKeyboardService.reloadPreferences()
            PlayKeyboardService.reloadTheme()
        }

        // Builds one buy request per remaining id, each running on io and delivering on main; none
        // of them runs until the zip below subscribes.
        for (themeId in toAdd) {
            themeDownloadList.add(
                RxNetworkHelper.getServerApiWithoutInterceptor()
                    .buyThemeWithHeaders(
                        CredentialPreference.getInstance().userUuid,
                        System.getProperty("http.agent").toString(),
                        Locale.getDefault().toLanguageTag(),
                        if(KeyboardCredentialPreference.getInstance(PlayApplication.instance).adminVersionCode.isEmpty()) "543" else KeyboardCredentialPreference.getInstance(PlayApplication.instance).adminVersionCode,
                        PlayTimeParser.getSystemTime(),
                        activity.userProfile.token,
                        themeId
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            )
        }

        // With no themes, LoginCompleteAction runs at once. Otherwise Single.zip waits for every
        // purchase and runs it only on success, so a single failed purchase skips completion and
        // goes to ErrorLogConsumer.
        if (themeDownloadList.isEmpty()) LoginCompleteAction(activity, isRestart).run()
        else Single.zip(
            themeDownloadList,
            CombinedAvailabilityFunction
        )
            .doOnSuccess { LoginCompleteAction(activity, isRestart).run() }
            .subscribe(
                ThemeRefreshConsumer(themeDownloadList),
                ErrorLogConsumer(themeDownloadList, activity)
            )
            .addTo(activity.autoDisposable)

        //구독해지
        (NotificationServiceImpl(activity.applicationContext).getGuestTopic() as FirebaseNotificationTopic)
            .unsubscribe()

        //유저정보 새로고침 요청
        RxBus.publish(RxEvents.EventUserLoggedIn())
        // The keyboard SDK's theme recommendations refresh too.
        kr.pelnolia.keyboardsdk.rx.RxBus.publish(kr.pelnolia.keyboardsdk.rx.RxEvents.EventThemeRecommendRefresh())

        // Runs once the steps above have been started, whatever the theme purchases end up
        // returning.
        if (response.isAdmin) {
            activity.getString(R.string.admin_toast_message).run {
                Toaster.toast(activity, this)
            }
        }
    }
}
