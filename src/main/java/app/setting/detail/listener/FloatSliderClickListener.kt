/*
 * On click, asks the fragment to show its reset dialog with the reset message and key of the bound
 * float slider model; the model must be set, or it throws.
 */
package app.setting.detail.listener

import android.view.View
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingFloatSliderBinding
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class FloatSliderClickListener(

		private val fragment: BaseSettingDetailFragment,

		private val binding: ItemContentSettingFloatSliderBinding
) : View.OnClickListener {

	override fun onClick(v: View?) {
		fragment.showResetDialog(
				binding.sliderModel!!.resetMessage,
				binding.sliderModel!!.key
		)
	}
}
