/*
 * Gives each of the charge screen's two tabs its title as TabLayoutMediator asks for it. Position
 * 0 uses a string resource and position 1 uses the title passed in. Any other position throws, so
 * the pager must have exactly two pages.
 */
package app.charge.callbacks

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment

class ChargeTabConfigurator(
    private val fragment: ChargeFragment,
    private val chargingShopTitle: String
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> fragment.getString(R.string.gemstone_to_gem)
            1 -> chargingShopTitle
            else -> throw Exception("tab size should be 2")
        }
    }
}
