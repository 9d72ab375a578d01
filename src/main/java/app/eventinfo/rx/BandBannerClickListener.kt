/*
 * Click handler for the band banner: each click logs a banner-open analytics event tagged with the
 * activity's current event id.
 */
package app.eventinfo.rx

import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class BandBannerClickListener(private val activity: EventInfoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val id = activity.eventId
        analyst.logEvent("user_event_band_banner_open", mapOf("item_id" to id))
    }
}
