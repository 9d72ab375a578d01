/*
 * On a theme-changed event from the keyboardsdk RxEvents, calls the repository's updateThemes with
 * a new empty list; nothing from the event is used.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.rx.RxEvents
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class ThemeChangedConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(obj: Any?) {
        val eventThemeChanged = obj as RxEvents.EventThemeChanged
        fragment.myThemeRepository.updateThemes(ArrayList())
    }
}
