/*
 * Adapter for event banner pages that loads each page's image by URL through Glide at its original
 * size. A page with an event value becomes clickable. The click logs an analytics event, with
 * theme keys when themeMode is set and event keys otherwise, and then passes the event value to
 * the in-app action handler.
 */
package kr.pelnolia.playkeyboard.store.eventinfo.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.repo.Images
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler

class EventPreviewBannerAdapter(
    private val eventId: String, private val themeMode: Boolean = false
) : BaseBannerAdapter<Images?>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_event_banner
    }

    override fun bindData(holder: BaseViewHolder<Images?>?, data: Images?, position: Int, pageSize: Int) {
        // A missing holder skips binding entirely, so no image is loaded for that call.
        val itemView = holder?.itemView ?: return
        val banner = itemView.findViewById<ImageView>(R.id.event_info_banner)
        // The application instance is passed as Glide's context, so the request is tied to the
        // application's lifecycle rather than to this view's.
        Glide.with(PlayApplication.instance)
            .load(data?.imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .priority(Priority.IMMEDIATE).fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(banner)
        val event = data?.event
        // A banner with no event is display-only: click handling from an earlier binding is cleared.
        if (event.isNullOrEmpty()) {
            itemView.setOnClickListener(null)
            return
        }
        // The listener keeps the event value from this binding, so a reused page acts on the event
        // it was most recently bound to.
        data?.event?.let { bannerEvent ->
            itemView.setSafeOnClickListener {
                // With themeMode true, the log uses "user_theme_info_banner_click" and a theme_id
                // key. Otherwise it uses "user_event_banner_click" and an item_id key. Both carry
                // eventId and the banner's event as value.
                if (themeMode) {
                    analyst.logEvent(
                        "user_theme_info_banner_click",
                        mapOf("theme_id" to eventId, "value" to bannerEvent)
                    )
                } else {
                    analyst.logEvent(
                        "user_event_banner_click",
                        mapOf("item_id" to eventId, "value" to bannerEvent)
                    )
                }
                PlayInAppActionHandler.handleAction(PlayApplication.instance, bannerEvent)
            }
        }
    }
}
