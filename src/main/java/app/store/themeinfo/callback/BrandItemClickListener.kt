/*
 * Passes a click on a brand participation item to the item's btnClickAction, along with the row's
 * adapter holder.
 */
package app.store.themeinfo.callback

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateItem

/**
 * Listener for handling clicks on brand item.
 */
class BrandItemClickListener(
        private val item: BrandThemeParticipateItem,
        private val holder: Holder<ItemBrandThemeParticipateBinding>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // When btnClickAction is null, the safe call turns the click into a no-op.
        item.btnClickAction?.invoke(holder)
    }
}
