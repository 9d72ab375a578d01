package app.store.themeinfo.callback

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class ClearPendingFlagAction(
        private val activity: ThemeInfoActivity
) : Action {
    /**
     * Clears the in-flight flag so another next-page review load can start.
     */
    override fun run() {
        activity.isLoadingTop = false
    }
}
