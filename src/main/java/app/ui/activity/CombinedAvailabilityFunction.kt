package app.ui.activity

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Any number of combined values, including none, maps to a single true.
 */
object CombinedAvailabilityFunction : Function<Array<Any>, Single<Boolean>> {
    override fun apply(values: Array<Any>): Single<Boolean> {
        // the combined values are not inspected; the result is always true
        return Single.just(true)
    }
}
