/*
 * Applies a participation brand theme as the keyboard's current free theme. It writes the theme
 * id, free flag and expiry date into the shared settings and makes the keyboard service reload its
 * settings and theme. It then logs the apply and completion analytics, broadcasts a theme-info
 * refresh, and removes both the previous and the new theme ids from the local My Theme store.
 */
package kr.pelnolia.playkeyboard.common.func.notification.service

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeData
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceThemeAnalytics
import kr.pelnolia.playkeyboard.common.model.BrandThemeType
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class BrandThemeParticipateAction (private val themeId: String,
                                   private val themeData: ThemeData,
                                   private val repository: RealmMyThemeRepository) : () -> Unit {
    override fun invoke() {
        val pref = SettingPreference.getInstance(PlayApplication.instance)
        // Read before setThemeId overwrites it, so the previously applied id is still known for
        // the deletion at the end.
        val beforeThemeId = pref.themeId

        pref.isThemeFree = true
        pref.setThemeId(themeId)
        pref.expiredDate = themeData.expiredAt
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()
        ServiceThemeAnalytics.logThemeApply(themeId, Locales.getLocale(PlayApplication.instance))
        ServiceStoreAnalytics.logBrandThemeDone(themeId, BrandThemeType.PARTICIPATION.name)
        RxBus.publish(RxEvents.EventThemeInfoRefresh())
        // Both ids go into one call: the theme that was active before this action and the one just
        // applied.
        repository.deleteThemes(listOf(beforeThemeId, themeId))
    }
}
