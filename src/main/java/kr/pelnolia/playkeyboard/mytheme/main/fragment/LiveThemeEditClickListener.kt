/*
 * Handles a tap on a live theme's edit control in the My Theme list: it logs an analytics event,
 * finds the row in fragment.recyclerList whose themeId matches the tapped item's binding, and
 * opens CustomLiveThemeActivity with that theme's id, free flag and expiry.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class LiveThemeEditClickListener(
    private val viewModel: MyThemeListViewModel,
    private val fragment: MyThemeFragment,
    private val binding: ItemMyThemeListBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        analyst.logEvent(
            "user_my_theme_livetheme_edit_click",
            hashMapOf("theme_id" to viewModel.themeId)
        )

        // binding.viewModel must be set when the row is tapped; the !! throws if it is null.
        val id = binding.viewModel!!.themeId
        val themeModelWithId = fragment.recyclerList.first {
            it is MyThemeListViewModel && it.themeId == id
        } as? MyThemeListViewModel

        themeModelWithId?.let {
            val intent = Intent(
                fragment.requireContext(),
                CustomLiveThemeActivity::class.java
            )

            // Extras are matched by key string, so these three keys must stay in step with the
            // code that reads them.
            intent.putExtra("themeId", id)
            intent.putExtra(
                "isThemeFree",
                it.isFree
            )
            intent.putExtra(
                "expiredDate",
                it.expiredAt
            )

            fragment.startActivity(intent)
        }
    }
}
