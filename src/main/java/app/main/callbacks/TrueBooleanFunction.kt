/*
 * An RxJava function that ignores its array of values and always emits a single true.
 */
package app.main.callbacks

import io.reactivex.Single
import io.reactivex.functions.Function

object TrueBooleanFunction: Function<Array<Any>, Single<Boolean>> {
    override fun apply(values: Array<Any>): Single<Boolean> = Single.just(true)
}
