/*
 * Logs every throwable it receives through the app logger.
 */
package app.search

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) = logger.log(e)
}
