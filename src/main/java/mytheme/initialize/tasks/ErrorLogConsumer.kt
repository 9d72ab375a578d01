/*
 * Forwards any error it receives to the shared logger and does nothing else.
 */
package mytheme.initialize.tasks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        logger.log(e)
    }
}
