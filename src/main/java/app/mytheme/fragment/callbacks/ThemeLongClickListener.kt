/*
 * Long-pressing a theme in the my-theme list logs an analytics event, may show a delete balloon
 * above the item, and always starts a drag of that row. The balloon is offered only for themes
 * that are downloaded, not built in and not currently applied. Any earlier balloon is dismissed,
 * and fragment.balloon then holds the new one, so only one is tracked. Errors while building or
 * showing the balloon are logged and swallowed, so the drag still starts.
 */
package app.mytheme.fragment.callbacks

import android.view.View
import android.widget.ImageView
import com.github.nitrico.lastadapter.Holder
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class ThemeLongClickListener(private val viewModel: MyThemeListViewModel, private val fragment: MyThemeFragment,
                             private val holder: Holder<*>, private val binding: ItemMyThemeListBinding) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        analyst.logEvent("user_my_theme_theme_long_click", mapOf("theme_id" to viewModel.themeId))

        if (!viewModel.isBuiltIn && viewModel.state != MyThemeState.APPLIED && viewModel.state != MyThemeState.NOT_DOWNLOADED) {
            try {
                // This dismisses the balloon the fragment still holds, so two balloons do not
                // stack.
                fragment.balloon?.dismiss()
                val builder = Balloon.Builder(fragment.requireContext())
                builder.setArrowSize(8)
                builder.setWidth(Int.MIN_VALUE)
                builder.setHeight(Int.MIN_VALUE)
                builder.setElevation(0)
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                builder.setCornerRadius(8f)
                builder.setLayout(R.layout.view_tool_balloon)
                builder.setBackgroundColorResource(R.color.white)
                builder.setBalloonAnimation(BalloonAnimation.FADE)
                // Binding to the view lifecycle lets the balloon library dismiss the balloon when
                // the fragment's view is destroyed.
                builder.lifecycleOwner = fragment.viewLifecycleOwner
                val balloon = builder.build()
                fragment.balloon = balloon
                // The delete button gets this row's holder and this balloon.
                balloon.getContentView().findViewById<ImageView>(R.id.textDeleteTheme).setOnClickListener(DeleteThemeClickListener(fragment, holder, balloon))
                // Only show the balloon when the item is not above the toolbar
                if (holder.itemView.top >= fragment.withBinding(null).toolbar.top) {
                    balloon.showAlignTop(holder.itemView)
                }
            } catch (e: Exception) {
                logger.log("ThemeInfoActivity", e.localizedMessage ?: "error message is null")
            }
        }
        // The drag starts whether or not a balloon was shown.
        fragment.touchHelper.startDrag(holder)
        // The footer and cover image are hidden when the drag starts, and nothing in this method
        // shows them again.
        binding.footerLayout.visibility = View.INVISIBLE
        binding.coverImage.visibility = View.INVISIBLE
        // Returning true consumes the long press.
        return true
    }
}
