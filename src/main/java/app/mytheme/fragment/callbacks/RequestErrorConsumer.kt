/*
 * Error handler for a theme request: it hides the content layout, shows the fragment's error
 * dialog with false, and then logs the value, which must be a Throwable.
 */
package app.mytheme.fragment.callbacks

import android.view.View
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class RequestErrorConsumer(
    private val binding: FragmentMythemeBinding,
    private val fragment: MyThemeFragment
) : Consumer<Any> {
    override fun accept(obj: Any) {
        binding.contentLayout.visibility = View.GONE
        fragment.showErrorDialog(false)
        logger.log(obj as Throwable)
    }
}
