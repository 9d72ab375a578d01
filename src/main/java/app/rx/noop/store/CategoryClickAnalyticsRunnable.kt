/*
 * Logs a store category click to analytics, taking the single "value" entry from the clicked
 * view's current text, so the view must be a TextView.
 */
package app.rx.noop.store

import android.view.View
import android.widget.TextView
import helpers.CommonHelpers
import kr.pelnolia.playkeyboard.common.func.analysis.analyst

class CategoryClickAnalyticsRunnable(private val view: View) : Runnable {
    override fun run() {
        val category = (view as TextView).text.toString()
        analyst.logEvent(
            "user_store_category_click",
            CommonHelpers.singletonStringMap("value", category)
        )
    }
}
