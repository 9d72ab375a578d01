/*
 * Handles a swipe-to-refresh pull by logging an analytics event and asking the charge fragment to
 * reload the profile.
 */
package app.charge.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.util.UserUtil

class ChargeRefreshListener(private val fragment: ChargeFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        analyst.logEvent("user_charge_refresh")
        fragment.refreshUserProfile(true, false)

        // With no logged-in user the spinner is stopped here; otherwise this listener leaves it
        // running.
        if (!UserUtil.isLoggedIn()) {
            fragment.binding!!.refreshLayout.isRefreshing = false
        }
    }
}
