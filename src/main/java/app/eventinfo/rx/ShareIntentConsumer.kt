/*
 * Builds a plain-text share intent from a share-link response and stores it on the activity, where
 * ShareClickListener later launches it.
 */
package app.eventinfo.rx

import android.content.Intent
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.ShareLinkResponse
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import retrofit2.Response

class ShareIntentConsumer(
    private val activity: EventInfoActivity,
    private val comment: String
) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        // A body that is not a ShareLinkResponse returns early and leaves any earlier launchIntent
        // unchanged.
        val data = (response.body() as? ShareLinkResponse ?: return).data
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, String.format(comment, data))
        intent.type = "text/plain"
        activity.launchIntent = intent
    }
}
