package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View

/** 공유 말풍선 클릭 시 테마 공유 실행 후 말풍선 다시 띄우지 않음 */
class ShareBalloonClickHandler(private val activity: ThemeInfoActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        ThemeInfoActivity.shareTheme(activity)
        // Skipped if shareTheme throws, leaving the balloon enabled.
        activity.tutorialPreference.needToThemeShareBalloonPopup = false
    }
}
