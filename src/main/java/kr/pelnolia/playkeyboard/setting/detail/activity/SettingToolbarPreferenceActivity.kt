/*
 * Shows the toolbar preference screen inside the shared setting layout. initView sets the title,
 * reveals the content layout, focuses the edit text and asks for the soft keyboard, then adds the
 * preference fragment to contentFrame and makes the edit text visible.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.commit
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivitySettingBinding
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingToolbarPreferenceFragment

class SettingToolbarPreferenceActivity : BaseBindActivity<ActivitySettingBinding>(R.layout.activity_setting) {

    /**
     * Looked up from the application context on first use, which is the showKeyboard call made
     * during initView.
     */
    val inputMethodManager by lazy { applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun initView() {
        binding.titleText.text = getString(R.string.navigation_setting_toolbar_title)
        binding.contentLayout.visibility = View.VISIBLE
        showKeyboard()
        val fragment = SettingToolbarPreferenceFragment()
        supportFragmentManager.commit {
            // The fragment is tagged with its simple class name.
            add(
                R.id.contentFrame,
                fragment,
                SettingToolbarPreferenceFragment::class.java.simpleName
            )
        }
        binding.editText.visibility = View.VISIBLE
    }

    fun showKeyboard(){
        findViewById<EditText>(R.id.editText).requestFocus()
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        inputMethodManager.showSoftInput(findViewById<EditText>(R.id.editText), InputMethodManager.SHOW_IMPLICIT)
    }

    override fun getToolbarId(): Int = R.id.toolbar
}
