/*
 * Click listener that opens ThemeSearchActivity with the banner's creator name as the query extra.
 */
package app.store.themeinfo.callback

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.databinding.ItemEventInfoPreviewBannerBinding
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

internal class SearchBannerClickListener(
        private val activity: ThemeInfoActivity,
        private val binding: ItemEventInfoPreviewBannerBinding) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(activity, ThemeSearchActivity::class.java)
        // The !! means a click on a binding whose viewModel is null throws NullPointerException
        // instead of opening the search.
        intent.putExtra("query", binding.viewModel!!.creatorName)
        activity.startActivity(intent)
    }
}
