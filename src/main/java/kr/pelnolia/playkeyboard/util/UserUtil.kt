/*
 * Keeps the signed-in user's profile in step across a local Realm store, an in-memory copy and the
 * keyboard SDK's credential preference, and carries out login checks and logout. Profile edits
 * pass through setUserProfile, which writes them to Realm in an async transaction and, when asked,
 * refreshes the in-memory copy whose setter pushes fields into preferences. The login checks read
 * only a flag in the app's credential preference and open the login screen when it is unset.
 * Logout signs out of the provider, resets local charge and theme state, deletes the stored
 * profile, clears credentials and restarts the main screen in a fresh task.
 */
package kr.pelnolia.playkeyboard.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.tasks.UserProfileResponseConsumer
import com.facebook.login.LoginManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.kakao.sdk.user.UserApiClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ChargePreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference as AppCredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.BuyListModel
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.realm.realmTransactionAsync
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.func.notification.repo.RealmNotificationRepository
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.model.BuyList
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository
import retrofit2.Response

object UserUtil {
    /**
     * In-memory copy of the profile. Only assigning a whole new object runs the setter that copies
     * token, birth, gender, flag and gem total into the SDK preference; changing a field on the
     * current object leaves that preference stale.
     */
    var userProfile: UserProfileModel = UserProfileModel()
        set(value) {
            field = value
            value.applyUserProperties(PlayApplication.instance)
            val preference = CredentialPreference.getInstance(PlayApplication.instance)
            preference.userToken = value.token
            preference.userBirth = value.birth
            preference.userGender = value.gender
            preference.userIsAdmin = value.isMarketingAgreed
            preference.userTotalGem = value.coin
        }

    /**
     * Partial update: any argument left null keeps the stored value, so callers pass only what
     * changed. The work runs as an async Realm transaction tied to the given disposable, and the
     * callback runs only on success.
     */
    fun setUserProfile(
        compositeDisposable: CompositeDisposable,
        nickname: String? = null,
        isAdmin: Boolean? = null,
        isFree: Boolean? = null,
        isNicknameCheck: String? = null,
        country: String? = null,
        locale: String? = null,
        birth: String? = null,
        gender: String? = null,
        level: Int? = null,
        point: Int? = null,
        ticket: Int? = null,
        appVersionChecked: String? = null,
        platform: String? = null,
        deviceId: String? = null,
        type: String? = null,
        token: String? = null,
        userId: String? = null,
        buyList: List<BuyList>? = null,
        email: String? = null,
        displayName: String? = null,
        coin: Int? = null,
        doSave: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // Reuses the first stored profile row or creates one, so the store holds a single profile
        // for this code.
        compositeDisposable.realmTransactionAsync({ realm ->
            val model =
                realm.where(UserProfileModel::class.java).findFirst() ?: realm.createObject(
                    UserProfileModel::class.java
                )
            nickname?.let { model.nickname = it }
            isAdmin?.let { model.isMarketingAgreed = it }
            isFree?.let { model.isPremium = it }
            isNicknameCheck?.let { model.nicknameChecked = it }
            country?.let { model.country = it }
            locale?.let { model.locale = it }
            birth?.let { model.birth = it }
            gender?.let { model.gender = it }
            level?.let { model.level = it }
            point?.let { model.point = it }
            ticket?.let { model.ticket = it }
            appVersionChecked?.let { model.appVersion = it }
            platform?.let { model.platform = it }
            deviceId?.let { model.deviceId = it }
            type?.let { model.type = it }
            token?.let { model.token = it }
            userId?.let { model.userId = it }
            // A non-null list replaces the purchase list wholesale: it is cleared and a new
            // BuyListModel is created for each item, so an empty list clears all purchases. Each
            // item's date goes into productId and its theme_id into productName.
            buyList?.let { model.buyList.apply {
                clear()
                addAll(it.map { item ->
                    realm.createObject(BuyListModel::class.java).apply {
                        productId = item.date
                        productName = item.theme_id
                    }
                })
            } }
            email?.let { model.email = it }
            displayName?.let { model.displayName = it }
            coin?.let { model.coin = it }
            // Runs after the updates above, so a deviceId passed in this same call is the one sent
            // to analytics.
            Firebase.analytics.setUserId(model.deviceId)
            realm.copyToRealmOrUpdate(model)
            // copyFromRealm gives a detached object that stays valid after the transaction.
            // Assigning it through userProfile fires the setter; without doSave the stored row
            // changes but memory and preferences keep their old values.
            if (doSave) {
                userProfile = realm.copyFromRealm(model)
            }
        },
            onSuccess = {
                callback?.invoke()
            })
    }

    /**
     * 로그인이 필요한데 로그인되어 있지 않다면 로그인 화면을 보여줍니다.
     * @return 로그인 성공시 true, 로그인 필요로 동작이 끝난 경우 false를 반환합니다.
     */
    fun requireLogin(activity: AppCompatActivity, restart: Boolean): Boolean {
        // A false result means the login screen was opened and the caller should stop its action.
        // With restart, the login screen gets the "restart" extra, and CLEAR_TOP closes activities
        // stacked above an existing login instance.
        if (isLoggedIn()) {
            return true
        }
        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
            if (restart) {
                putExtra("restart", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        })
        return false
    }

    /**
     * 로그인이 필요한데 로그인되어 있지 않다면 로그인 화면을 보여줍니다.
     * @return 로그인 성공시 true, 로그인 필요로 동작이 끝난 경우 false를 반환합니다.
     */
    fun requireLogin(activity: FragmentActivity, restart: Boolean): Boolean {
        // Same as the AppCompatActivity overload, for any FragmentActivity.
        if (isLoggedIn()) {
            return true
        }
        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
            if (restart) {
                putExtra("restart", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        })
        return false
    }

    /**
     * 로그인이 필요한데 로그인되어 있지 않다면 로그인 화면을 보여주고 결과 콜백을 받습니다.
     * @return 이미 로그인되어 있으면 true, 로그인 화면을 띄운 경우 false를 반환합니다.
     */
    fun requireLoginForResult(activity: AppCompatActivity, requestCode: Int): Boolean {
        // The login outcome is delivered to this activity's onActivityResult under the given
        // requestCode.
        if (isLoggedIn()) {
            return true
        }
        activity.startActivityForResult(
            Intent(activity, LoginActivity::class.java),
            requestCode
        )
        return false
    }

    /**
     * 로그인이 필요한데 로그인되어 있지 않다면 로그인 화면을 보여주고 결과 콜백을 받습니다.
     * @return 이미 로그인되어 있으면 true, 로그인 화면을 띄운 경우 false를 반환합니다.
     */
    fun requireLoginForResult(fragment: Fragment, requestCode: Int): Boolean {
        // The result goes to the fragment's onActivityResult. requireContext throws if the
        // fragment is not attached.
        if (isLoggedIn()) {
            return true
        }
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), LoginActivity::class.java),
            requestCode
        )
        return false
    }

    /**
     * A nickname equal to the placeholder title string counts as not set. For example, when the
     * stored nickname is exactly that resource's text, the no-nickname text is shown; any other
     * value is shown unchanged.
     */
    fun getDisplayUserName(context: Context): String {
        // 기본 이름이면 닉네임 없음 문구를 보여준다.
        return if (context.getString(R.string.title_not_present) == userProfile.nickname) {
            context.getString(R.string.title_no_nickname)
        } else {
            userProfile.nickname
        }
    }

    /**
     * Login state depends only on the app credential preference flag, not on the Realm profile or
     * any provider session.
     */
    fun isLoggedIn(): Boolean {
        val loginPreference = AppCredentialPreference.getInstance()
        if (loginPreference.isLoggedIn) {
            return true
        }
        return false
    }

    /**
     * Admins (the profile's admin flag, kept in the credential preference) get test ads, the
     * admin event configs and the admin tools.
     */
    fun isAdmin(): Boolean = CredentialPreference.getInstance(PlayApplication.instance).userIsAdmin

    /**
     * Order matters: provider sign-out and local resets happen only while still logged in, before
     * the credential flag is cleared in the transaction's success handler. The restart of
     * MainActivity comes last, after notifications are destroyed and the profile rows are deleted
     * again.
     */
    fun logout(activity: AppCompatActivity, compositeDisposable: CompositeDisposable) {
        val chargePreference = ChargePreference.getInstance()
        val context = PlayApplication.instance.applicationContext

        RealmMyThemeRepository(compositeDisposable, context).run {
            if (isLoggedIn()) {
                // The provider is chosen by the stored login type; Apple logins also go through
                // Firebase, and an unknown type skips provider sign-out.
                when (userProfile.type) {
                    "google" -> FirebaseAuth.getInstance().signOut()
                    "facebook" -> LoginManager.getInstance().logOut()
                    "kakao" -> UserApiClient.instance.logout { }
                    "apple" -> FirebaseAuth.getInstance().signOut()
                }

                // 쿨타임 정보를 지운다.
                chargePreference.editor.putInt("app_current_quota_gem_box", 0)
                // Each put is applied on its own; together they zero the charge quotas and
                // cooldown timestamps, so the charge timers start fresh.
                chargePreference.editor.apply()
                chargePreference.editor.putInt("app_current_quota_candy_box", 0)
                chargePreference.editor.apply()
                chargePreference.editor.putLong("app_cooldown_roulette", 0L)
                chargePreference.editor.apply()
                chargePreference.editor.putLong("app_cooldown_desert_island", 0L)
                chargePreference.editor.apply()
                chargePreference.editor.putLong("app_cooldown_pirate", 0L)
                chargePreference.editor.apply()
                chargePreference.editor.putLong("app_cooldown_gemstone_box", 0L)
                chargePreference.editor.apply()
                chargePreference.editor.putLong("app_cooldown_parrot", 0L)
                chargePreference.editor.apply()

                // 기본 테마로 전환한다.
                SettingPreference.getInstance(context).apply {
                    // Switches to a free default theme with no expiry before the keyboard service
                    // reloads, so the running keyboard drops any purchased theme.
                    isThemeFree = true
                    setThemeId("1047")
                    expiredDate = null
                }

                // The running keyboard service re-reads the preferences and theme changed above.
                PlayKeyboardService.reloadPreferences()
                PlayKeyboardService.reloadTheme()

                val realm = Realm.getDefaultInstance()
                // 기본 테마와 ID가 100000 이상인 테마를 제외한 테마를 제거한다.
                MainActivity.myThemeIds
                    .filter { it !in listOf("6", "1048", "1047", "1999") }
                    .filterNot { TextUtils.isDigitsOnly(it) && it.toInt() >= 100000 }.also {
                        // Themes left after the filters are uninstalled. For example, an id of
                        // "100001" is digits-only and at least 100000, so it stays installed,
                        // while "2000" is removed; the four listed ids are always kept.
                        it.forEach { themeId ->
                            PlayThemeManager(context).uninstall(themeId)
                        }
                    }.let {
                        // The same filtered list is also removed from the local my-theme records
                        // through the repository the run block was called on.
                        deleteThemes(it)
                    }

                // 설정을 초기화
                ApplicationPreference.getInstance(context).setHideNotDownloadedTheme(false)
                // Resets the saved theme list position.
                resetThemePosition()

                // 테마를 초기화
                arrayOf<String>().let {
                    // An empty array gives an empty buy list in the keyboard menu.
                    SettingPreference.getInstance(context).setBuyThemeListInPKMenu(arrayListOf(*it))
                }
                realm.close()
            }
        }

        val notificationRepository = RealmNotificationRepository(compositeDisposable)
        // After logout the device is subscribed to the guest push topic; subscribe() is called
        // without handlers, so its result is ignored.
        NotificationServiceImpl(activity).run {
            // 게스트 FCM 토픽 구독
            getGuestTopic().subscribe()
        }
        // 로컬 DB에서 유저 프로필을 제거한다.
        compositeDisposable.realmTransactionAsync({ it.where(UserProfileModel::class.java).findAll().deleteAllFromRealm() },
            onSuccess = {
                // 인증 정보를 전부 지운다.
                Firebase.auth.signOut()

                val loginPreference = AppCredentialPreference.getInstance()
                // 로그인 정보를 지운다.
                loginPreference.credentialEditor.clear()
                loginPreference.credentialEditor.apply()
                loginPreference.loginEditor.clear()
                loginPreference.loginEditor.apply()

                CredentialPreference.getInstance(activity).destroyAll()
                PlayKeyboardService.reloadPreferences()
                RxBus.publish(RxEvents.EventThemeRecommendRefresh())

                notificationRepository.destroyNotifications {
                    // 로컬 DB에서 유저 프로필을 제거한다.
                    compositeDisposable.realmTransactionAsync({ it.where(UserProfileModel::class.java).findAll().deleteAllFromRealm() },
                        onSuccess = {
                            (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

                            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                                // CLEAR_TASK together with NEW_TASK empties the back stack, so
                                // Back cannot return to screens from the signed-in session.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                        })
                }
            })
    }

    /**
     * Returns a cold Single: no request is made until someone subscribes. The consumer in
     * doOnSuccess sits before observeOn, so it runs on the io thread before the subscriber
     * receives the response on the main thread.
     */
    fun fetchUserProfile(compositeDisposable: CompositeDisposable): Single<Response<UserProfileResponse>> =
        RxNetworkHelper.getClient()
            .getUserProfile()
            .doOnSuccess(UserProfileResponseConsumer(compositeDisposable))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
