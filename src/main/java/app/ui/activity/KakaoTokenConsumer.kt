/*
 * Stores the Kakao access token as the profile id and marks the profile as "kakao". Both are set
 * before the activity's login starts, so the login sees them.
 */
package app.ui.activity

import com.kakao.sdk.auth.model.OAuthToken
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class KakaoTokenConsumer(private val activity: LoginActivity) : Consumer<OAuthToken> {
    override fun accept(result: OAuthToken) {
        activity.userProfile.apply {
            id = result.accessToken
            type = "kakao"
        }
        activity.performLogin()
    }
}
