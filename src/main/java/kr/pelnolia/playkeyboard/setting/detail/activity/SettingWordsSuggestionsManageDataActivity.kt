/*
 * Opens the screen for managing word-suggestion data. initView puts its title in the toolbar text
 * view and adds the matching fragment to contentFrame. getLayoutId and getToolbarId give
 * BaseActivity the shared setting layout and its toolbar id.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import android.widget.TextView
import androidx.fragment.app.commit
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingWordsSuggestionsManageDataFragment

class SettingWordsSuggestionsManageDataActivity : BaseActivity() {

    public override fun initView() {
        val title = findViewById<TextView>(R.id.bs_toolbar_title)
        title.setText(R.string.toolbar_title_setting_word_suggestion_manage_data)
        supportFragmentManager.commit {
            add(R.id.contentFrame, SettingWordsSuggestionsManageDataFragment())
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting
    override fun getToolbarId(): Int = R.id.toolbar
}
