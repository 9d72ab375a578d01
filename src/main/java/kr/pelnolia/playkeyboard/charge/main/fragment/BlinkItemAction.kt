/*
 * Applied to the tab's binding, this starts the fragment's blinkAnimTri on the row at the stored
 * adapter position. It does nothing when that row has no view holder.
 */
package kr.pelnolia.playkeyboard.charge.main.fragment

import kr.pelnolia.playkeyboard.databinding.FragmentChargeTabBinding

class BlinkItemAction(private val position: Int, private val fragment: FreeChargeTabFragment) :
    Function1<FragmentChargeTabBinding, Unit> {
    override fun invoke(binding: FragmentChargeTabBinding) {
        binding.recyclerView.findViewHolderForAdapterPosition(position)?.apply {
            itemView?.startAnimation(this@BlinkItemAction.fragment.blinkAnimTri)
        }
    }
}
