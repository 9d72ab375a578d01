package mytheme.initialize.tasks

import kr.pelnolia.playkeyboard.common.data.realm.realmTransaction
import java.util.concurrent.Callable
import kotlin.Unit
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.mytheme.main.activity.DefaultThemeRealmAction

class DefaultThemeSaveTask(
    private val activity: MyThemeInitializeActivity
) : Callable<Unit> {

    /**
     * Every default theme id goes into themeIds, and InitCompleteChecker requires all of them
     * before marking initialization done.
     */
    override fun call() {
        for (theme in KeyboardTheme.getDefaultThemes()) {
            realmTransaction(DefaultThemeRealmAction(theme, activity))
            activity.themeIds.add(theme.id)
        }
    }
}
