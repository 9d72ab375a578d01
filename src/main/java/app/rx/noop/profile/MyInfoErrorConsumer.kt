/*
 * A single shared handler that only logs stream errors, with no message shown to the user.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object MyInfoErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        logger.log(throwable)
    }
}
