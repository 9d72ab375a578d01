/*
 * Declares the views of a recommended-theme list row, which are name, count, rating and
 * description texts under a ConstraintLayout root, plus the bindable RecommendThemeListViewModel
 * that a subclass binds into them. The constructor passes the binding component, root and local
 * field count to ViewDataBinding, then stores the views it keeps as public final fields.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.RecommendThemeListViewModel;

public abstract class ItemThemeListBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView descriptionText;
    /**
     * Public and non-final, so the subclass assigns it directly when the variable is set.
     */
    @Bindable
    public RecommendThemeListViewModel recommendViewModel;

    public ItemThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView card, ImageView imageView, TextView nameText, ConstraintLayout rootLayout
        , TextView countText, TextView ratingText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
    }
}
