package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View

/**
 * 클릭 시 테마 공유 메서드를 실행하는 리스너
 */
class ShareClickListener(private val activity: ThemeInfoActivity) :
    (View) -> Unit {
    /**
     * The clicked view is ignored, and sharing always targets this listener's activity.
     */
    override fun invoke(view: View) {
        ThemeInfoActivity.shareTheme(activity)
    }
}
