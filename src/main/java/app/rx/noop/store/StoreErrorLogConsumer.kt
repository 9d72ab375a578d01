/*
 * A shared RxJava error consumer that only logs the throwable and shows nothing to the user; the
 * constructor is private, so use instance.
 */
package app.rx.noop.store

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

/**
 * This class is used for store fragment.
 * **/
class StoreErrorLogConsumer private constructor(): Consumer<Throwable> {
    companion object {
        val instance = StoreErrorLogConsumer()
    }
    override fun accept(error: Throwable) {
        logger.log(error)
    }
}
