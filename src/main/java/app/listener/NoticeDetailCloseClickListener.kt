/*
 * Closes the notice detail by calling dismiss on its fragment when the view is clicked.
 */
package app.listener

import android.view.View

import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingNoticeDetailFragment

internal class NoticeDetailCloseClickListener(private val fragment: SettingNoticeDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}
