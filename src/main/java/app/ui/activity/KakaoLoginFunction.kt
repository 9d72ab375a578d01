/*
 * Picks the Kakao login route from an availability flag and returns it as a Single that emits the
 * OAuth token once login finishes.
 */
package app.ui.activity

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.rx
import io.reactivex.Single
import io.reactivex.functions.Function
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class KakaoLoginFunction(private val activity: LoginActivity) : Function<Boolean, Single<OAuthToken>> {
    override fun apply(available: Boolean): Single<OAuthToken> {
        // True goes through the KakaoTalk app; false falls back to Kakao account login.
        return if (available) {
            UserApiClient.rx.loginWithKakaoTalk(activity)
        } else {
            UserApiClient.rx.loginWithKakaoAccount(activity)
        }
    }
}
