/*
 * Opens ThemeSearchActivity with the clicked tag's name as the "query" extra, reading the name
 * from the holder's ItemTagBinding.
 */
package app.store.themeinfo.callback

import android.content.Intent
import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemTagBinding
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class TagClickListener(
		private val activity: ThemeInfoActivity,
		private val holder: Holder<*>,
) : View.OnClickListener {

	override fun onClick(it: View) {
		val intent = Intent(activity, ThemeSearchActivity::class.java)
		// The cast throws if the holder is bound to a layout other than the tag item.
		intent.putExtra("query", (holder.binding as ItemTagBinding).mTagName)
		activity.startActivity(intent)
	}
}
