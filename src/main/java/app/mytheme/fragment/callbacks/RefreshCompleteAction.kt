/*
 * Runs when a theme refresh completes: clears the refreshing flag and hides the loading view, then
 * starts one more refresh if a request was queued meanwhile.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class RefreshCompleteAction(
    private val fragment: MyThemeFragment
) : Action {

    override fun run() {
        fragment.refreshing = false
        fragment.hideLoading()
        if (fragment.refreshPending) {
            fragment.refreshPending = false
            fragment.refreshThemes()
        }
    }
}
