package app.rx.noop.profile

import retrofit2.Response

/**
 * Maps a response to whether the request succeeded.
 */
object ResponseBodyMapper : io.reactivex.functions.Function<Response<Void>, Any> {
    @Throws(Exception::class)
    override fun apply(t: Response<Void>): Any {
        return t.isSuccessful
    }
}
