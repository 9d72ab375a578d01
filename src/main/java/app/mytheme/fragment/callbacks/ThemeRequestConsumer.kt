/*
 * Handles the response to a request for one theme id. On success it reloads the theme list and
 * then applies the custom theme. On HTTP 400 it applies the theme without reloading. On any other
 * code it hides the content and shows the error body.
 */
package app.mytheme.fragment.callbacks

import android.view.View
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import retrofit2.Response

class ThemeRequestConsumer(
    private val fragment: MyThemeFragment,
    private val themeId: String,
    private val binding: FragmentMythemeBinding
) : Consumer<Any> {
    override fun accept(obj: Any) {
        val response = obj as Response<*>
        if (response.isSuccessful) {
            fragment.refreshThemes()
            fragment.downloadAndApplyCustomTheme(themeId)
        } else if (response.code() == 400) {
            fragment.downloadAndApplyCustomTheme(themeId)
        } else {
            binding.contentLayout.visibility = View.GONE
            fragment.showErrorResponse(response.errorBody())
        }
    }
}
