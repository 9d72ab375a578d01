/*
 * Reacts to an error from its stream by having GiftActivity show its error dialog.
 */
package app.gift.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.gift.activity.GiftActivity

class GiftErrorConsumer(private val activity: GiftActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val t = o as Throwable
        activity.showErrorDialog()
    }
}
