/*
 * Rx completion action that clears the activity's top-loading flag once a stream ends.
 */
package app.eventinfo.rx

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class EventInfoCompleteAction(private val activity: EventInfoActivity): Action {
    override fun run() {
        activity.isLoadingTop = false
    }

}
