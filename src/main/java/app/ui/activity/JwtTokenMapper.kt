/*
 * Maps a Retrofit login response to a Single that emits its JWT token.
 */
package app.ui.activity

import io.reactivex.Single
import io.reactivex.functions.Function
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserLoginResponse
import retrofit2.Response

object JwtTokenMapper :
    Function<Response<UserLoginResponse>, Single<*>> {
    /**
     * A missing body or token yields null, which Single.just rejects, so the chain errors.
     */
    override fun apply(it1: Response<UserLoginResponse>) =
        Single.just(it1.body()?.jwtToken)
}
