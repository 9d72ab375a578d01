/*
 * Rx action that resets the activity's reaction state: no reaction is marked as in progress and
 * the stored reaction type is cleared.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ResetStateAction(private val activity: ThemeInfoActivity) : Action {

    @Throws(Exception::class)
    override fun run() {
        activity.isReactionInProgress = false
        activity.reactionType = null
    }
}
