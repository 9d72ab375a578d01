/*
 * Counts down a free-use theme's remaining time and expires it when the count ends. onFinish
 * removes the theme from the fragment's pendingTheme map and shows an expiry dialog if it is the
 * current keyboard theme. It then queues the id, starts an async Realm delete, and uninstalls
 * every queued id through PlayThemeManager. An uninstalled theme that is the set, preview or
 * tutorial theme is replaced by the default white theme. The queue lives on the fragment, so any
 * ids already in it are handled in the same pass.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.os.CountDownTimer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.realm.realmTransactionAsync
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class MyThemeCoolTimeTimer(
    private val fragment: MyThemeFragment,
    private val model: MyThemeListViewModel,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // remove timer
        fragment.pendingTheme.remove(model.themeId)

        // 자동만료
        if (fragment.settingPref.themeId == model.themeId && fragment.context != null) {
            // Analytics
            ActionKeyboardAnalytics.onExpiredFreeUse("inApp", model.themeId)

            // 현재 테마가 만료 예정 테마일경우 만료다이얼로그 노출
            with(SimpleDialog.Builder(fragment.requireContext())) {
                setTitle(R.string.my_theme_expired_title)
                setMessage(R.string.my_theme_expired_message)
                setLeftButton2(R.string.my_theme_expired_store, false, MyThemeExpiredDialogAction(fragment, model))
                fragment.simpleDialog = build()
                fragment.simpleDialog?.show(cancelable = true)
            }
        }

        // 삭제 큐에 넣고
        fragment.pendingThemeQueue.add(model.themeId)

        // db에서 삭제
        fragment.disposables.realmTransactionAsync(DeleteThemeFromDbAction(fragment))

        // 플레이테마에서 삭제
        fragment.context?.let { context ->
            val manager = PlayThemeManager(context)
            val tutorialPref = TutorialPreference.getInstance(context)
            fragment.pendingThemeQueue.forEach { themeId ->
                manager.uninstall(themeId)
                // For example, if the queued id matches only the tutorial theme, all of these
                // settings are still reset and the keyboard is reloaded.
                if (themeId == fragment.settingPref.themeId || themeId == fragment.settingPref.getPreviewThemeId() || themeId == tutorialPref.tutorialThemeId) {
                    // 적용된 설정테마가 삭제된경우 흰색테마 적용
                    fragment.settingPref.isThemeFree = true
                    fragment.settingPref.setThemeId(KeyboardTheme.DEFAULT_THEME_WHITE.id)
                    fragment.settingPref.expiredDate = null
                    fragment.settingPref.setPreviewThemeId("")
                    tutorialPref.tutorialThemeId = ""
                    // Runs once for each matching queued id, so several matches mean several
                    // forced reloads.
                    PlayKeyboardService.reloadForced()
                }
            }
        }
        // The queue is cleared even when context is null, so in that case the queued ids are
        // dropped without being uninstalled.
        fragment.pendingThemeQueue.clear()
    }

    override fun onTick(millisUntilFinished: Long) {}
}
