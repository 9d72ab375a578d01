package mytheme.initialize.tasks

import kr.pelnolia.playkeyboard.common.data.realm.realmTransaction
import java.util.concurrent.Callable
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.mytheme.main.activity.MildangThemeRealmAction

class ThemeSaveTask(
    private val themeData: ThemeData?,
    private val activity: MyThemeInitializeActivity
) : Callable<Boolean?> {

    /**
     * A null theme gives null and adds no id to themeIds, so it never counts toward
     * completion.
     */
    override fun call(): Boolean? {
        val theme = themeData ?: return null
        realmTransaction(MildangThemeRealmAction(theme))
        return activity.themeIds.add(theme.themeId)
    }
}
