/*
 * Binds one review comment row in the theme info review list. It reads the ReviewViewModel at the
 * holder's adapter position from activity.reviewItems. The row background marks creators. The
 * authorName label becomes an admin tag, a creator tag, a localized user badge, or is hidden. The
 * profile image is loaded through the activity's Glide manager. Because holders are recycled, each
 * bind first resets the label's text colour and click listeners.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import java.util.WeakHashMap

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.Holder

import app.store.themeinfo.callback.ReviewBottomSheetClickListener
import app.store.themeinfo.callback.ReviewDeleteClickListener
import app.store.themeinfo.callback.ThemeInfoReloadClickListener
import app.store.themeinfo.callback.ThemeInfoRetryClickListener

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionThemeInfoAnalytics
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoCommentBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.Locales

class ReviewCommentBinder(private val activity: ThemeInfoActivity) : (Holder<*>) -> Unit {

    // Label text colours as inflated, captured before any badge colour is applied.
    private val defaultTextColors = WeakHashMap<View, ColorStateList>()

    override operator fun invoke(holder: Holder<*>) {
        // isDownloadRequested is a one-shot flag that is cleared here, so the review scroll event
        // is logged once per request. For example, reviewOffset 40 with MAX_ITEMS 20 logs page 2.
        if (activity.isDownloadRequested) {
            activity.isDownloadRequested = false

            val themeId = activity.themeData.themeId

            // The logged page is reviewOffset divided by MAX_ITEMS, so MAX_ITEMS must not be
            // zero.
            ActionThemeInfoAnalytics.logReviewScroll(themeId, activity.reviewOffset / activity.MAX_ITEMS)
        }

        val position = holder.adapterPosition
        // This binder must only be attached to positions whose reviewItems entry is a
        // ReviewViewModel, or the cast fails.
        val item = activity.reviewItems[position] as ReviewViewModel

        with(holder.binding as ItemThemeInfoCommentBinding) {
            // The background is set on every bind, including the transparent case, so a recycled
            // row does not keep a creator's colour.
            commentRoot.setBackgroundColor(if (item.isCreator) ContextCompat.getColor(activity, R.color.neutral) else Color.TRANSPARENT)

            contentText.setOnClickListener(ReviewDeleteClickListener(activity, item))
            dateText.setOnClickListener(ReviewBottomSheetClickListener(activity, item, position))

            // getOrPut records the label's colours the first time this view is seen. Later binds
            // restore them, so a badge textColor from an earlier review does not carry over. The
            // WeakHashMap holds views weakly.
            authorName.setTextColor(defaultTextColors.getOrPut(authorName) { authorName.textColors })
            // Both listeners are cleared so that only badge rows with a textColor, set below, end
            // up clickable.
            profileImage.setOnClickListener(null)
            authorName.setOnClickListener(null)

            // Precedence is admin, then creator, then badge. Admin and creator share the same
            // accent-tinted background and differ only in the label string.
            if (item.user.isAdmin) {
                authorName.visibility = View.VISIBLE
                authorName.background =
                    DrawableCompat.wrap(ContextCompat.getDrawable(activity, R.drawable.ic_creator_background)!!).apply {
                        setTint(ContextCompat.getColor(activity, R.color.colorAccent))
                    }
                authorName.text = activity.getString(R.string.developer)
            } else if (item.isCreator) {
                authorName.visibility = View.VISIBLE
                authorName.background =
                    DrawableCompat.wrap(ContextCompat.getDrawable(activity, R.drawable.ic_creator_background)!!).apply {
                        setTint(ContextCompat.getColor(activity, R.color.colorAccent))
                    }
                authorName.text = activity.getString(R.string.creator)
            } else {
                item.user.badge?.run {
                    text?.let {
                        // The badge text shows its ko value when Locales.isKorean() is true and
                        // its en value otherwise. If text is null, the label text is left
                        // unchanged.
                        authorName.text = if (Locales.isKorean()) {
                            it.ko
                        } else {
                            it.en
                        }
                    }
                    backgroundColor?.let {
                        authorName.background =
                            DrawableCompat.wrap(ContextCompat.getDrawable(activity, R.drawable.ic_creator_background)!!).apply {
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, such as a name it does not know.
                                setTint(Color.parseColor(it))
                            }
                    }
                    // The textColor alone decides visibility. A badge that has text and
                    // backgroundColor but a null textColor is still hidden.
                    textColor?.let {
                        authorName.setTextColor(Color.parseColor(it))
                        authorName.visibility = View.VISIBLE

                        profileImage.setOnClickListener(ThemeInfoRetryClickListener(activity))
                        authorName.setOnClickListener(ThemeInfoReloadClickListener(activity))
                    } ?: run {
                        authorName.visibility = View.GONE
                    }
                } ?: run {
                    // Users without a badge get no label.
                    authorName.visibility = View.GONE
                }
            }


            // The profile image is circle-cropped, and the default profile drawable is shown while
            // loading and on failure.
            activity.glideRequestManager
                .load(item.user.profileImage)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_profile_default)
                .error(R.drawable.ic_profile_default)
                .into(profileImage)
        }
    }
}
