package com.braroto.oss.barista.tabs

import android.view.View

/** A tab of ANTabBar; view is its current button. */
class ANTabBarItem(val name: String, val slug: String) {
    var view: View? = null
}
