/*
 * Casts each received error to Throwable and logs it through the shared logger; any other type
 * fails the cast.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object LogErrorConsumer : Consumer<Any> {
    override fun accept(obj: Any) {
        logger.log(obj as Throwable)
    }
}
