/*
 * Click handler for sharing: it logs a share event for the event id and, only if
 * ShareIntentConsumer has already stored an intent in launchIntent, opens a chooser for it.
 */
package app.eventinfo.rx

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class ShareClickListener(private val activity: EventInfoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ServiceStoreAnalytics.logShare("event", activity.eventId)
        activity.launchIntent?.let {
            activity.startActivity(Intent.createChooser(it, activity.resources.getText(R.string.btn_label_share)))
        }
    }
}
