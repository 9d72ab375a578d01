/*
 * Stateless consumer that logs each received value as a Throwable; any other type makes the cast
 * throw ClassCastException.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

class ErrorLogger private constructor() : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        logger.log(o as Throwable)
    }

    /**
     * Single shared instance, because the constructor is private.
     */
    companion object {
        @JvmField
        val instance = ErrorLogger()
    }
}
