/*
 * On each refresh-my-theme event, asks the fragment to reload its themes; the cast only checks the
 * event type, and its fields go unused.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.util.RxEvents

class RefreshThemeConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(obj: Any?) {
        val eventRefreshMyTheme = obj as RxEvents.EventRefreshMyTheme
        fragment.refreshThemes()
    }
}
