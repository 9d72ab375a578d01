package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.Locales

class LiveThemeResetConfirmAction internal constructor(
    private val activity: CustomLiveThemeActivity
) :
    Function1<SimpleDialog, Unit> {
    /**
     * Reinstalls themeId first, so the keyboard reload and the rebuilt lists both pick up the
     * reset theme; the dialog is closed last.
     */
    override fun invoke(clickedDialog: SimpleDialog) {
        PlayThemeManager(activity).install(activity.themeId)
        PlayKeyboardService.reloadTheme()
        activity.initRecycle()
        analyst.logEvent(
            "user_livetheme_entire_reset",
            hashMapOf<String, Any>(
                "theme_id" to activity.themeId,
                "locale" to Locales.getLocale(PlayApplication.instance.applicationContext)
            )
        )
        clickedDialog.dismiss()
    }
}
