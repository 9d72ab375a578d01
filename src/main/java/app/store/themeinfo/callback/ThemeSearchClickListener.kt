/*
 * Starts ThemeSearchActivity on click and passes the title's creatorName under the "query" extra.
 * The binding's title must be set, because it is read with a non-null assertion.
 */
package app.store.themeinfo.callback

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTitleBinding
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ThemeSearchClickListener(val activity: ThemeInfoActivity, val binding: ItemThemeInfoTitleBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(activity, ThemeSearchActivity::class.java)
        intent.putExtra("query", binding.title!!.creatorName)
        activity.startActivity(intent)
    }
}
