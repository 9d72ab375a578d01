/*
 * Runs when a theme load finishes: it clears the fragment's refreshing flag and hides loading,
 * then replays one refresh if one was requested in the meantime.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class AfterLoadAction(private val fragment: MyThemeFragment) : Action {
    override fun run() {
        fragment.refreshing = false
        fragment.hideLoading()
        if (fragment.refreshPending) {
            fragment.refreshPending = false
            fragment.refreshThemes()
        }
    }
}
