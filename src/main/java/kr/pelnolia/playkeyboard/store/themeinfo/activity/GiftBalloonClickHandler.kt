package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View

/** 선물 말풍선 클릭 시 테마 다운로드 실행 */
class GiftBalloonClickHandler(private val activity: ThemeInfoActivity) : (View) -> Unit {
    /**
     * The clicked view is ignored. Every click requests the theme as a gift.
     */
    override fun invoke(v: View) {
        activity.requestGift()
    }
}
