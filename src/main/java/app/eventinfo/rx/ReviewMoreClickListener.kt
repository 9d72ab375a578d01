/*
 * Click handler for a review's more button. It opens a ReviewBottomSheetDialog for that review at
 * the holder's current adapter position, shows it through the activity's fragment manager under
 * the tag "reviewBottom", and keeps it on the activity.
 */
package app.eventinfo.rx

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.common.ui.dialog.ReviewBottomSheetDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel

class ReviewMoreClickListener(
    private val activity: EventInfoActivity,
    private val data: ReviewViewModel,
    private val holder: Holder<*>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.reviewBottomSheet =
            ReviewBottomSheetDialog(data, holder.adapterPosition).apply {
                show(this@ReviewMoreClickListener.activity.supportFragmentManager, "reviewBottom")
            }
    }
}
