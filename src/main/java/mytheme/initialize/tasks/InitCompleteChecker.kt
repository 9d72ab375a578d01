/*
 * Decides whether theme initialization is finished; if it is, it clears isDownloading, records the
 * flag in preferences and calls finishInitialization.
 */
package mytheme.initialize.tasks

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity

class InitCompleteChecker(
    private val activity: MyThemeInitializeActivity
) : Consumer<Boolean?> {

    /**
     * Ignores success and decides from themeIds alone: it is complete once that holds every
     * default theme id and "6".
     */
    override fun accept(success: Boolean?) {
        val themeIds = activity.themeIds
        val completeList = ArrayList<String>()

        val defaultThemes = KeyboardTheme.getDefaultThemes()
        val ids = ArrayList<String>(defaultThemes.size)
        for (theme in defaultThemes) {
            ids.add(theme.id)
        }
        completeList.addAll(ids)
        completeList.add("6")

        // Example: default ids ["a", "b"] require a, b and "6" in themeIds; with only a and b
        // saved, nothing happens and isDownloading stays as it was.
        if (themeIds.containsAll(completeList)) {
            activity.isDownloading = false
            val preference = activity.applicationPreference
            // The flag is written through apply, which saves asynchronously, before
            // finishInitialization runs.
            preference.editor.putBoolean("isMyThemeInitialized", true)
            preference.editor.apply()
            activity.finishInitialization()
        }
    }
}
