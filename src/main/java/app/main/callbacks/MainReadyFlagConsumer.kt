/*
 * Sets the activity's skipNetworkCheck flag to true each time the upstream emits.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity

class MainReadyFlagConsumer(
    private val activity: MainActivity
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        activity.skipNetworkCheck = true
    }
}
