/*
 * Handles swipe-to-refresh in the store by logging a refresh event and then calling the fragment's
 * loadWebView, as LoadWebViewRunnable does.
 */
package app.rx.noop.store

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment

class RefreshStoreListener(private val fragment: StoreFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        analyst.logEvent("user_store_refresh")
        fragment.loadWebView()
    }
}
