/*
 * Handles the profile response that ends a login or sign-up. A 200 response with profile data logs
 * analytics, sets the register flags and the theme preference, then stores the profile through
 * UserUtil, whose callback continues the login. Any other status code throws. Sign-ups first log a
 * sign_up event, record the age/gender update check time and log nonzero gem and candy amounts as
 * sign-up earnings, then go through the same login steps.
 */
package app.ui.activity

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.data.pref.UpdatePreference
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.BuyList
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.playkeyboard.common.ui.activity.PerformLoginAction
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class LoginResponseConsumer(
    private val isSignUp: Boolean,
    private val activity: LoginActivity
) : Consumer<Response<UserProfileResponse>> {
    override fun accept(it: Response<UserProfileResponse>) {
        if (it.code() == 200) {
            // A 200 response with a null body or null profile data skips every step below without
            // raising an error.
            val data = it.body()?.profileData
            data?.apply {
                if (isSignUp) {
                    val locale = Locales.getLocale(PlayApplication.instance.applicationContext)
                    analyst.logEvent("sign_up", mapOf("method" to data.type, "locale" to locale))
                    UpdatePreference(activity).setLastAgeGenderUpdateCheckTime(System.currentTimeMillis())
                    // Each currency is logged only when it is nonzero. For example, gem 50 logs
                    // (GEM, 50, 0, 50, SIGN_UP), and candy 0 logs nothing.
                    if (data.gem != 0) {
                        ServicePurchaseAnalytics.logEarnVirtualCurrency(
                            PaymentType.GEM,
                            data.gem,
                            0,
                            data.gem,
                            EarnSource.SIGN_UP
                        )
                    }
                    if (data.candy != 0) {
                        ServicePurchaseAnalytics.logEarnVirtualCurrency(
                            PaymentType.CANDY,
                            data.candy,
                            0,
                            data.candy,
                            EarnSource.SIGN_UP
                        )
                    }
                }
                // This also runs for sign-ups, so a sign-up emits both a sign_up and a login
                // event, with the locale read again here.
                val locale = Locales.getLocale(PlayApplication.instance.applicationContext)
                analyst.logEvent("login", mapOf("method" to data.type, "locale" to locale))
                UserProperty.setLoggedIn(true)
                // The extra event fires only when the application holds a received theme id.
                if (PlayApplication.instance.receivedThemeId.isNotEmpty()) {
                    analyst.logEvent("user_theme_receive_prst_login")
                }
                // Both flags follow whether birth is set. An empty birth writes false to each, and
                // any non-empty birth writes true to each.
                RegisterPreference.getInstance().run {
                    editor.putBoolean("register_done", data.birth.isNotEmpty())
                    editor.apply()
                    editor.putBoolean("is_second_use", data.birth.isNotEmpty())
                    editor.apply()
                }
                // Every successful login resets hide-not-downloaded-theme to false, before the
                // profile is stored.
                activity.appPref.setHideNotDownloadedTheme(false)
                activity.autoDisposable.compositeDisposable.run {
                    // The token comes from the activity's profile, not the response. The
                    // callback continues the login once the profile is stored.
                    UserUtil.setUserProfile(
                        this, nickname = userName, isAdmin = isAdmin, isFree = isRecommend, country = profileImage,
                        locale = message, birth = birth, gender = gender, level = candy, point = gem, token = activity.userProfile.token,
                        platform = fcm, deviceId = _id, type = type, userId = userId, buyList = buyList.map { item ->
                            BuyList(item.date, item.themeId)
                        },
                        email = createdAt, displayName = updatedAt, coin = totalGem,
                        callback = PerformLoginAction(activity, data)
                    )
                }
            }
        } else {
            // Any code other than 200 throws, including other 2xx codes, and the text carries the
            // body's message.
            throw RuntimeException("login : ${it.body()?.message}")
        }
    }
}
