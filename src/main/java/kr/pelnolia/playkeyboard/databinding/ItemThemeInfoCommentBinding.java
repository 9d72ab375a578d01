/*
 * Declares the views of one theme info comment row and the bindable ReviewViewModel they present.
 * The views are an author name, a profile image, and like count, date, content, reply count and
 * report texts, all inside the comment root layout. The constructor assigns its parameters by name
 * to the matching fields, and getViewModel exposes the current model without changing it.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel;

public abstract class ItemThemeInfoCommentBinding extends ViewDataBinding {
    @NonNull
    public final TextView authorName;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final ConstraintLayout commentRoot;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView replyCountText;

    @NonNull
    public final TextView reportText;

    /**
     * getViewModel returns this field as it stands, which is null until something assigns it.
     */
    @Bindable
    public ReviewViewModel mReviewViewModel;

    public ItemThemeInfoCommentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView authorName, TextView commentCard2,
            ImageView profileImage, ConstraintLayout commentRoot, TextView likeCountText,
            TextView dateText, TextView contentText, TextView replyCountText, TextView reportText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorName = authorName;
        this.profileImage = profileImage;
        this.commentRoot = commentRoot;
        this.likeCountText = likeCountText;
        this.dateText = dateText;
        this.contentText = contentText;
        this.replyCountText = replyCountText;
        this.reportText = reportText;
    }

    @Nullable
    public ReviewViewModel getViewModel() {
        return mReviewViewModel;
    }
}
