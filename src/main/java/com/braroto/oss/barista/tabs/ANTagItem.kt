package com.braroto.oss.barista.tabs

import android.view.View

/** A tag of ANTagListView; view is its current button, selected while the tag is. */
class ANTagItem(val name: String, val slug: String) {
    var tag: Any? = slug
    var view: View? = null

    fun select() { view?.isSelected = true }

    fun deselect() { view?.isSelected = false }
}
