/*
 * Singleton RxJava consumer that passes any error it receives to the shared logger.
 */
package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger

object MigrationErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) = logger.log(e)
}
