package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.util.RxEvents

class ThemeDataChangedConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(obj: Any?) {
        val eventMyThemeDataChanged = obj as RxEvents.EventMyThemeDataChanged
        // Only the themes carried by the event are passed on, not an empty list.
        fragment.myThemeRepository.updateThemes(eventMyThemeDataChanged.themes as List<String>)
    }
}
