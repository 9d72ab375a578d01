package kr.pelnolia.playkeyboard.mytheme.main.func.delegate

import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

/**
 * Posts the changed theme ids on the bus; the my-theme screen listens for EventMyThemeDataChanged and updates those
 * rows from Realm.
 */
class MyThemeDelegateImpl : MyThemeDelegate {
    override fun applyThemes(vararg themeId: String) {
        RxBus.publish(RxEvents.EventMyThemeDataChanged(themeId.toList()))
    }
}
