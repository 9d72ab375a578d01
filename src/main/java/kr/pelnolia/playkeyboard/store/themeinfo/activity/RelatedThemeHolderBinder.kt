/*
 * Binds one related-theme row in two steps. First it sets the divider's visibility. Then it fills
 * the row's horizontal RecyclerView with a LastAdapter over the view model's list, where each item
 * uses the card layout and gets the bind and click handlers that RelatedThemeTypeSetup attaches.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.dordavel.channel.plugin.android.ChannelIO
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoRelatedThemeBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.RelatedTheme
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils

internal class RelatedThemeHolderBinder(private val activity: ThemeInfoActivity) : (Holder<*>) -> Unit {
    override fun invoke(holder: Holder<*>) {
        val binding = holder.binding as ItemThemeInfoRelatedThemeBinding
        // The divider hides only when both checks pass; the remote flag is read only if
        // ChannelIO.isBooted() is true.
        binding.dividerView.visibility =
            if (ChannelIO.isBooted() && FirebaseRCUtils.getBoolean(FirebaseRCUtils.Parameters.THEME_INFO_CHANNELIO_ENABLED)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // A new layout manager and adapter are created on every bind, so a recycled holder has its
        // list rebuilt for the current view model.
        binding.rvThemeInfoLiveRelatedTheme.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The !! throws if the binding has no viewModel when this runs.
        val adapter = LastAdapter(binding.viewModel!!.list, 4)
        val type = Type<ViewDataBinding>(R.layout.item_theme_info_related_theme_card, null)
        RelatedThemeTypeSetup(activity).invoke(type)
        // Every RelatedTheme item is drawn with the card type configured just above.
        adapter.map(RelatedTheme::class.java, type)
        adapter.into(binding.rvThemeInfoLiveRelatedTheme)
    }

}
