/*
 * Completion action that handles any pending dynamic link on the activity, then clears
 * isNetworkBlocked, which AppStatusFetcher sets.
 */
package app.main.callbacks

import io.reactivex.functions.Action
import java.util.Hashtable
import kr.pelnolia.playkeyboard.MainActivity

class SyncCompleteHandler(private val activity: MainActivity) : Action {
    @Throws(Exception::class)
    override fun run() {
        Hashtable<Any, Any>()
        activity.handleDynamicLink()
        activity.isNetworkBlocked = false
    }
}
