/*
 * Logs each received item through the shared logger; the item must be a Throwable, or the cast
 * throws.
 */
package app.rx.noop.misc

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object ErrorLogConsumer : Consumer<Any> {

	override fun accept(t: Any) {

		logger.log(t as Throwable)
	}
}
