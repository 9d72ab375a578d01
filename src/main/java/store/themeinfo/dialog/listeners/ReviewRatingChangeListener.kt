/*
 * Rating handler for the review dialog: every rating change closes the dialog, and only a full
 * five stars first runs the builder's listener.
 */
package store.themeinfo.dialog.listeners

import android.widget.RatingBar
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog

class ReviewRatingChangeListener(private val dialog: ReviewRatingDialog, private val builder: ReviewRatingDialog.Builder) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Only a five-star rating is passed on to the builder's listener
        if(rating != 5.0f) dialog.dismissDialog() else {

            // The listener runs before dismissDialog and receives the dialog; when no listener is
            // set, this call is skipped.
            builder.listener?.invoke(dialog)
            dialog.dismissDialog()
        }
    }
}
