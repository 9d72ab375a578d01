/*
 * Shows the questions of one FAQ category passed as a JSON string in the "faqData" extra, reusing
 * the activity_setting layout. The JSON is parsed lazily with Gson into QuestionGroups on first
 * access, which is in initView. The category becomes the header, each question is mapped to a
 * FAQViewModel of title, content and key, and the list goes with the "isFromThemeInfo" flag to a
 * SettingFAQDetailFragment placed in fragment_loading.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import com.google.gson.Gson
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.QuestionGroups
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivitySettingBinding
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingFAQDetailFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQViewModel

class SettingFAQDetailActivity : BaseBindActivity<ActivitySettingBinding>(R.layout.activity_setting) {
    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    private val faqDataJson by lazy { intent.getStringExtra("faqData") }
    /**
     * Gson returns null for a null string, so a missing "faqData" extra makes faqData null and the
     * category access in initView throws.
     */
    private val faqData by lazy { Gson().fromJson<QuestionGroups>(faqDataJson, QuestionGroups::class.java) }

    override fun initView() {
        binding.tvHeader.text = faqData.category
        // Order of questions is kept, so the fragment lists them as they appear in the JSON.
        val faqList = faqData.questions.map {
            FAQViewModel(it.title, it.content, it.key)
        }
        val isFromThemeInfo = intent.getBooleanExtra("isFromThemeInfo", false)
        val myFragment = SettingFAQDetailFragment(faqList, isFromThemeInfo)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_loading,
                myFragment,
                SettingFAQDetailFragment::class.java.simpleName
            ).commit()
    }
}
