/*
 * An RxJava error consumer for store loads that first shows the fragment's error dialog, passing
 * false, and then logs the throwable.
 */
package app.rx.noop.store

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment

/**
 * This class is used for store fragment.
 * **/
class StoreLoadErrorConsumer(private val fragment: StoreFragment): Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.showErrorDialog(false)
        logger.log(error)
    }
}
