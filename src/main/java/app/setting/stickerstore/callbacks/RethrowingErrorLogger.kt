/*
 * Rx consumer that treats its input as a Throwable. It logs the error and throws it again, so the
 * error still propagates. One shared instance is exposed for reuse.
 */
package app.setting.stickerstore.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

class RethrowingErrorLogger : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        val e: Throwable = o as Throwable
        logger.log(e)
        throw e
    }

    companion object {
        @JvmField
        val instance = RethrowingErrorLogger()
    }
}
