/*
 * Shows legal texts (terms, privacy, licence) as an expandable list, each entry taking its title
 * and description from string resources. initView sets the toolbar title, builds the three
 * entries, hands them to LawExpandableListAdapter and attaches a group-click listener that is
 * given this activity. openUrl launches WebViewActivity with an address.
 */
package kr.pelnolia.playkeyboard.store.keyboardenable.activity

import android.content.Intent
import app.keyboardenable.listener.LawGroupClickListener

import java.util.Locale

import kotlinx.android.synthetic.main.activity_law.*

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.adapter.LawExpandableListAdapter
import kr.pelnolia.playkeyboard.store.keyboardenable.viewmodel.LawViewModel

class LawActivity : BaseActivity() {
    val language = Locale.getDefault().language
    override fun getLayoutId() = R.layout.activity_law

    override fun initView() {
        setToolbarTitle(getString(R.string.info_law_title))
        // Every entry's content is empty, so the adapter hides each group's arrow; content is the
        // text a group's single child row would show.
        val laws = arrayListOf(
                LawViewModel(
                        getString(R.string.law_term_title),
                        getString(R.string.law_term_description),
                        ""
                ),
                LawViewModel(
                        getString(R.string.law_privacy_title),
                        getString(R.string.law_privacy_description),
                        ""
                ),
                LawViewModel(
                        getString(R.string.law_licence_title),
                        getString(R.string.law_licence_description),
                        ""
                )
        )
        listViewLaw.setAdapter(
                LawExpandableListAdapter(
                        laws
                )
        )
        // The listener is given this activity, so it can call back into it, for instance to
        // openUrl.
        listViewLaw.setOnGroupClickListener(LawGroupClickListener(this))
    }

    /**
     * Builds the intent from the application instance rather than this activity and adds
     * FLAG_ACTIVITY_NEW_TASK; the address travels under the "url" extra key, which WebViewActivity
     * must read under that same name.
     */
    fun openUrl(url: String) {
        startActivity(
                Intent(PlayApplication.instance, WebViewActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                ).putExtra("url", url)
        )
    }

    companion object {
        private const val defaultIndex = 0
    }

    override fun getToolbarId() = R.id.toolbar
}
