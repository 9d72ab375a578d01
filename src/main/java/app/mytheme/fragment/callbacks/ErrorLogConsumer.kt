/*
 * Error callback that casts the received value to Throwable and logs it through the shared logger.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object ErrorLogConsumer : Consumer<Any> {
    override fun accept(obj: Any) {
        logger.log(obj as Throwable)
    }
}
