/*
 * Fills a default-motion row with a horizontal list of its LiveThemeMotion entries. Each bind
 * builds a Type for the thumbnail layout and lets DefaultMotionItemTypeMapper attach the image and
 * click callbacks. It then hands a new LastAdapter to motionList.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionRvBinding

internal class DefaultMotionBinder(
    private val activity: CustomLiveThemeActivity
) : Function1<Holder<ItemCustomThemeDefaultMotionBinding>, Unit> {
    override fun invoke(holder: Holder<ItemCustomThemeDefaultMotionBinding>) {
        // The item callbacks index this list by adapter position, so it must be the same list the
        // adapter below is built from. A null listContent throws here.
        val motions = holder.binding.listContent!!.liveThemeMotion
        val type = Type<ItemCustomThemeDefaultMotionRvBinding>(R.layout.item_custom_theme_default_motion_rv, null)
            .also { DefaultMotionItemTypeMapper(motions, activity).invoke(it) }
        // 4 is the data binding variable id of the item layouts
        LastAdapter(holder.binding.listContent!!.liveThemeMotion, 4)
            .map(LiveThemeMotion::class.java, type)
            .into(holder.binding.motionList.apply {
                // This is set on every bind; passing false keeps the order left to right.
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            })
    }
}
