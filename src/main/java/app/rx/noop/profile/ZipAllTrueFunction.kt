/*
 * Ignores every input, even an empty array, and always yields a Single of true.
 */
package app.rx.noop.profile

import io.reactivex.Single
import io.reactivex.functions.Function

object ZipAllTrueFunction : Function<Array<Any?>, Single<Boolean>> {

    @Throws(Exception::class)
    override fun apply(objects: Array<Any?>): Single<Boolean> {
        return Single.just(true)
    }
}
