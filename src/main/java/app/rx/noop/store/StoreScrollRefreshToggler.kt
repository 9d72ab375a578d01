/*
 * Turns swipe-to-refresh on only while the content is scrolled to the very top, where scrollY is
 * 0, and off at any other position.
 */
package app.rx.noop.store

import android.view.View
import kr.pelnolia.playkeyboard.databinding.FragmentStoreBinding

class StoreScrollRefreshToggler(private val binding: FragmentStoreBinding) :
    View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        binding.refreshLayout.isEnabled = scrollY == 0
    }
}
