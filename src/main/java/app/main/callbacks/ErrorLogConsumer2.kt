/*
 * A singleton Rx error consumer that passes every throwable to logger.log.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object ErrorLogConsumer2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logger.log(t)
    }
}
