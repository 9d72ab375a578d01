/*
 * Click listener that makes the roulette dialog refresh its rewards on every click, ignoring which
 * view was pressed.
 */
package app.charge.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog

class RouletteRefreshClickListener constructor(val dialog : RouletteDialog) : View.OnClickListener {
    override fun onClick(v : View?) {
        dialog.apply {
            refreshRewards()
        }
    }
}
