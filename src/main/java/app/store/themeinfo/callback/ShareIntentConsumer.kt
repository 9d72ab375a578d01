/*
 * Builds a plain-text ACTION_SEND intent for sharing the theme and stores it in launchIntent
 * instead of starting it.
 */
package app.store.themeinfo.callback

import android.content.Intent
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeInfoShareComment
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

internal class ShareIntentConsumer(
        private val activity: ThemeInfoActivity,
        private val link: String
) : Consumer<Any> {
    override fun accept(response: Any) {
        response as Response<*>

        // A missing body falls back to the built-in share message. Either way the template is
        // filled with the theme name first and then the link.
        val body = response.body() as ThemeInfoShareComment?

        val text = String.format(body?.comment ?: activity.getString(R.string.theme_info_share_message), activity.themeData.name, link)

        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }.let {
            activity.launchIntent = it
        }
    }
}
