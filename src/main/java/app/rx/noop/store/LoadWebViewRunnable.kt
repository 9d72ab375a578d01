/*
 * Logs a "loadWebView" marker and then has the store fragment load its web view.
 */
package app.rx.noop.store

import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment

class LoadWebViewRunnable(private val fragment: StoreFragment) : Runnable {
    override fun run() {
        logger.log("loadWebView")
        fragment.loadWebView()

    }
}
