/*
 * Handles a user-login event by reloading the fragment's theme list, then resetting the
 * repository's stored theme position and handing it an empty theme list.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.util.RxEvents

class LoginEventRefreshConsumer(
    private val fragment: MyThemeFragment
) : Consumer<RxEvents.EventUserLoggedIn> {

    override fun accept(value: RxEvents.EventUserLoggedIn) {
        fragment.refreshThemes()
        fragment.myThemeRepository.resetThemePosition()
        fragment.myThemeRepository.updateThemes(ArrayList())
    }
}
