/*
 * Opens SettingActivity from the theme info screen, passing a title string resource id under
 * "title" and the flag isFromThemeInfo set to true.
 */
package app.store.themeinfo.callback

import android.content.Intent
import android.view.View
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * 테마 정보 화면에서 설정 화면을 여는 클릭 리스너
 */
class SettingOpenClickListener internal constructor(private val themeInfoActivity: ThemeInfoActivity) : View.OnClickListener {

  override fun onClick(view: View) {
    val intent = Intent(themeInfoActivity, SettingActivity::class.java)
    // The extra holds the resource id as an Int, not the resolved text.
    intent.putExtra("title", R.string.menu_detail_setting)
    intent.putExtra("isFromThemeInfo", true)
    themeInfoActivity.startActivity(intent)
  }

}
