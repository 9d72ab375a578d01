/*
 * Toggles a notice row between expanded and collapsed on each click. The flag is stored in the
 * row's view model, and the arrow icon and the inner layout's visibility are changed to match it.
 */
package app.charge.callbacks

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemCashChargeNoticeBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.CashChargeNoticeViewModel

class CashChargeNoticeClickListener(
    private val viewModel: CashChargeNoticeViewModel,
    private val holder: Holder<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewModel.apply {
            // The flag is flipped before the check, so the branch below draws the new state.
            isExpanded = !isExpanded

            if (isExpanded) {
                (holder.binding as ItemCashChargeNoticeBinding).iconImage.setImageResource(R.drawable.ic_arrow_accent_0dp_up)
                holder.binding.innerLayout.visibility = View.VISIBLE
            } else {
                (holder.binding as ItemCashChargeNoticeBinding).iconImage.setImageResource(R.drawable.ic_arrow_primary_dimmed_0dp_down)
                holder.binding.innerLayout.visibility = View.GONE
            }
        }
    }
}
