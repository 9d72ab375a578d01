/*
 * Turns off the preference flag that asks for a review after free theme use, then opens the app's
 * Play Store page and closes the dialog.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/** 리뷰 요청 다이얼로그 확인 시 리뷰 요청 플래그를 끄고 구글 플레이스토어로 이동 */
class ReviewRatingRateHandler(private val activity: ThemeInfoActivity) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        val preference = activity.applicationPreference
        preference.editor.putBoolean("isNeedToReviewWhenThemeFreeUse", false)
        // apply() writes the change asynchronously, so the click handler does not block on disk.
        preference.editor.apply()
        val goToMarket = Intent(
            "android.intent.action.VIEW",
            Uri.parse("https://play.google.com/store/apps/details?id=kr.pelnolia.playkeyboard")
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(activity, goToMarket, null)
        dialog.dismiss()
    }
}
