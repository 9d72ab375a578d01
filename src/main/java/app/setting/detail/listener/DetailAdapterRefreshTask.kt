/*
 * A Runnable that calls notifyDataSetChanged on the fragment's adapter, so every visible row is
 * rebound.
 */
package app.setting.detail.listener

import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class DetailAdapterRefreshTask(
		private val fragment: BaseSettingDetailFragment
) : Runnable {

	override fun run() {
		fragment.adapter.notifyDataSetChanged()
	}
}
