/*
 * Dialog callback that resets the current motion's keywords for the sheet's theme. It then logs an
 * analytics event with theme, locale and motion, publishes a live-motion refresh event, reloads
 * the sheet's rows and closes the dialog.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class ResetMotionKeywords(private val sheet: LiveThemeMotionKeywordEditBottomSheet) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        PlayThemeManager(sheet.requireContext()).resetLiveMotionKeywords(sheet.themeId, sheet.motionId)
        val themeId = sheet.themeId
        val locale = Locales.getLocale(PlayApplication.instance.applicationContext)
        val motionId = sheet.motionId
        analyst.logEvent("user_livetheme_keyword_reset", mapOf("theme_id" to themeId, "locale" to locale, "motion_id" to motionId))
        RxBus.publish(RxEvents.EventRefreshLiveMotion())
        // Reloading after the reset makes the keywords row show the stored keywords.
        sheet.loadItems()
        dialog.dismiss()
    }
}
