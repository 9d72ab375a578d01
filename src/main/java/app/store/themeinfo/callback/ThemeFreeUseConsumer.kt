/*
 * Handles the free-use response for the current theme. Success needs both a 2xx response and a
 * body entry whose themeId matches the activity's theme. On success it logs the event, marks the
 * ad as skipped and shown, and records the expiry. It then saves the theme to the local my-theme
 * store, applies it and reloads keyboard preferences, and finally refreshes the status and review
 * fields. Otherwise the error body's message is shown in the activity's error dialog.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.FreeUseThemeResponse
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import retrofit2.Response

/**
 * 테마 무료 사용 consumer
 */
internal class ThemeFreeUseConsumer(
        private val activity: ThemeInfoActivity
) : Consumer<Any> {
    override fun accept(response: Any) {
        response as Response<*>

        val body = response.body() as FreeUseThemeResponse?
        val themeFreeUseInfo = body?.data?.firstOrNull { it.themeId == activity.themeData.themeId }
        // A 2xx whose data lists only other themes still takes the error branch, because
        // themeFreeUseInfo is then null.
        if (response.isSuccessful && themeFreeUseInfo != null) {
            val themeData = activity.themeData
            analyst.logEvent("user_theme_free_use",
                    mapOf("theme_id" to themeData.themeId))

            activity.adSkipped = true
            // Setting isAdShown lets KeyboardLayoutListener open the review rating dialog on the
            // next keyboard-up pass.
            activity.isAdShown = true
            activity.expiredDate = themeFreeUseInfo.expiredAt

            activity.myThemeRepository.updateThemeState(themeData.run {
                MyThemeData(
                        creator,
                        isLiveTheme,
                        themeId,
                        imageUrl,
                        name,
                        PlayTimeParser.getSystemTime(),
                        false,
                        paymentType,
                        price,
                        expiredAt = expiredAt
                )
            }, false, false)
            activity.applyThemes(themeData.themeId)
            // Runs after applyThemes, so the reloaded preferences see the newly added theme id.
            PlayKeyboardService.reloadPreferences()

            ThemeInfoActivity.updateThemeStatus(activity,
                    uninstall = true
            )
            ThemeInfoActivity.updateReviewFields(activity)
        } else {
            val errorDialog = ErrorDialog.getInstance(activity)
            val errorResponse = RxNetworkHelper.parseErrorResponse(response.errorBody())
            activity.errorDialog = errorDialog.setContent(errorResponse?.message)
            activity.errorDialog!!.show()
        }
    }
}
