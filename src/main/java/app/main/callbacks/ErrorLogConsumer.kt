/*
 * A stateless singleton RxJava error consumer whose only work is logging the throwable.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object ErrorLogConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logger.log(t)
    }
}
