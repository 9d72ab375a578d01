/*
 * Handles a tap on the in-use header. If the applied theme has a row position, it smooth-scrolls
 * the list to that row, then runs ThemeScrollLogger 100 ms later with the scroll offset captured
 * before scrolling began.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.os.Handler
import android.view.View
import kr.pelnolia.playkeyboard.R
import app.mytheme.fragment.callbacks.ThemeScrollLogger
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel
import kr.pelnolia.keyboardsdk.util.Toaster

class UsingHeaderClickAction(
    private val model: MyThemeUsingHeaderViewModel,
    private val fragment: MyThemeFragment,
    private val fragmentBinding: FragmentMythemeBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A position of -1 means the in-use theme has no row in the list, so a toast replaces the
        // scroll.
        if (model.position == -1) {
            Toaster.toast(fragment.requireContext(), fragment.requireContext().getString(R.string.my_theme_using_theme_hiding))
        } else {
            val yOffset = fragmentBinding.recyclerView.computeVerticalScrollOffset()
            fragmentBinding.recyclerView.smoothScrollToPosition(model.position)
            // Handler() binds to the calling thread's Looper, which here is the UI thread that
            // delivered the click.
            val handler = Handler()
            handler.postDelayed(ThemeScrollLogger(fragmentBinding, model, yOffset), 100)
        }
    }
}
