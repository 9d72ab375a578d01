/*
 * When run, stores the toolbar's sort action view as the fragment's anchorView, then shows the
 * tutorial balloon with false, so the anchor is already set when that call is made.
 */
package app.mytheme.fragment.callbacks

import androidx.appcompat.widget.Toolbar
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class ToolbarInitRunnable(private val fragment: MyThemeFragment, private val toolbar: Toolbar) :
    Runnable {
    override fun run() {
        fragment.anchorView = toolbar.findViewById(R.id.action_sort)
        fragment.showTutorialBalloon(false)
    }
}
