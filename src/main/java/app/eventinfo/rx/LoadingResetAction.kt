/*
 * Rx Action that, when run, sets the activity's isLoadingBottom flag back to false.
 */
package app.eventinfo.rx

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class LoadingResetAction(private val activity: EventInfoActivity) : Action {
    override fun run() {
        activity.isLoadingBottom = false
    }
}
