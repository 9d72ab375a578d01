/*
 * Receives offerwall errors and discards them without any action.
 */
package co.vellezo.offerwall

import io.reactivex.functions.Consumer

internal object ShowOfferwallErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
