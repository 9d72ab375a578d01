package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.widget.ExpandableListView
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.setting.detail.adapter.FAQExpandableListAdapter
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQViewModel

/**
 * Shows the given FAQ list; expandEmoticon opens the group whose key is "emoticon". The defaults
 * give the no-argument constructor the system restores it with; SettingFAQDetailActivity then
 * replaces that copy with one built from its intent.
 */
class SettingFAQDetailFragment(private val faqDetailList: List<FAQViewModel> = emptyList(), private val expandEmoticon: Boolean = false) :
    BaseFragment() {
    private val visibleFaqDetails = arrayListOf<FAQViewModel>()

    override fun getScreenClass() = "SettingFAQFragment"

    override fun getLayoutId() = R.layout.fragment_setting_faq_detail

    override fun getToolbarId() = 0

    override fun setupViews() {
        // Cleared first so a repeated setupViews does not add the list twice.
        visibleFaqDetails.clear()
        this.visibleFaqDetails += this.faqDetailList

        view!!
            .findViewById<ExpandableListView>(R.id.expandableFAQListView)
            .setAdapter(FAQExpandableListAdapter(visibleFaqDetails))

        if (expandEmoticon) {
            val index = visibleFaqDetails.indexOfFirst { it.key == "emoticon" }
            // -1 means no "emoticon" entry, so nothing is expanded.
            if (index != -1) {
                view!!.findViewById<ExpandableListView>(R.id.expandableFAQListView)
                    .expandGroup(index)
            }
        }
    }
}
