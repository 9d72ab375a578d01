/*
 * Sends every error from an RxJava stream to the app logger after casting it to Throwable.
 */
package app.listener

import io.reactivex.functions.Consumer

import kr.pelnolia.playkeyboard.common.func.debug.logger

object ErrorLogConsumer: Consumer<Any> {
    override fun accept(error: Any?) {
        logger.log(error as Throwable)
    }
}
