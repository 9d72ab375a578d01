/*
 * Passes each received error to the shared logger and does nothing more.
 */
package mytheme.initialize.tasks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        logger.log(e)
    }
}
