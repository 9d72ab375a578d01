/*
 * Passes the shared StoreSnowVisibilityAction to the fragment's initBinding2; it is posted when a
 * snow event is live.
 */
package app.rx.noop.store

import kr.pelnolia.playkeyboard.store.main.fragment.StoreSnowVisibilityAction
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment

class ShowSnowInStoreRunnable(private val fragment: StoreFragment) : Runnable {
    override fun run() {
        fragment.initBinding2(StoreSnowVisibilityAction.instance)
    }
}
