package app.rx.noop.profile

import retrofit2.Response

/**
 * Maps a response to whether the request succeeded.
 */
object ResponseBodyMapper : io.reactivex.functions.Function<Response<Void>, Boolean> {
    @Throws(Exception::class)
    override fun apply(t: Response<Void>): Boolean {
        return t.isSuccessful
    }
}
