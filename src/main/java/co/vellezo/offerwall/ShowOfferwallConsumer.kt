/*
 * Takes a loaded Ad and opens the offerwall list screen for it. The intent carries the ad's view
 * URL, its title bar text, the keep-parent flag and any tab or tag slug. It also carries an error
 * message when the ad fails the target-package check or the visibility check. With a
 * TaskStackBuilder, the intent is added to that stack and all of them start together; otherwise
 * the stored context starts it alone.
 */
package co.vellezo.offerwall

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.ui.activity.OfwListActivity
import io.reactivex.functions.Consumer

internal class ShowOfferwallConsumer(
        private val context: Context,
        private val keepParent: Boolean,
        private val tabSlug: String?,
        private val tagSlug: String?,
        private val stackBuilder: TaskStackBuilder?
) : Consumer<Ad> {
    override fun accept(ad: Ad) {

        // create intent
        val intent = Intent(context, OfwListActivity::class.java)
        // NEW_TASK lets a context that is not an activity start this; SINGLE_TOP with CLEAR_TOP
        // reuses a list activity already in the task rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        ad.isNativeView()
        // The checks run in order, so an ad that fails both gets only the already-installed
        // message.
        when {
            !ad.isPassedTargetPackages() -> {
                intent.putExtra("ERROR_MESSAGE", ALREADY_INSTALLED_UPPER)
            }
            !ad.isVisible() -> {
                intent.putExtra("ERROR_MESSAGE", NOT_ELIGNIBLE_UPPER)
            }
        }

        intent.putExtra("EXTRA_VIEW_URL", ad.viewUrl)

        // Set title
        intent.putExtra("EXTRA_DETAIL_TITLE", ad.viewItemsInfo?.titleBar)
        intent.putExtra("EXTRA_KEEP_PARENT", keepParent)

        tabSlug?.let { intent.putExtra("EXTRA_TAB_SLUG", it) }
        tagSlug?.let { intent.putExtra("EXTRA_TAG_SLUG", it) }

        // apply returns the builder, so startActivities runs on it; only a null builder falls
        // through to context.startActivity.
        stackBuilder?.apply {
            addNextIntent(intent)
        }?.startActivities() ?: context.startActivity(intent)
    }

    companion object{
        const val NOT_ELIGNIBLE_UPPER = "\uad11\uace0 \ucc38\uc5ec \ub300\uc0c1\uc774 \uc544\ub2d9\ub2c8\ub2e4."
        const val ALREADY_INSTALLED_UPPER = "\uc774\ubbf8 \uc571\uc774 \uc124\uce58\ub418\uc5b4 \uc788\uc73c\uba70 \uc2e0\uaddc \uc124\uce58\uc790\ub9cc \ucc38\uc5ec \uac00\ub2a5\ud569\ub2c8\ub2e4."
    }

}
