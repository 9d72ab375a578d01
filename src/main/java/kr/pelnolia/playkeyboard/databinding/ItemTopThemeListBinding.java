/*
 * Declares the views of a top-theme list row, which are name, count, rating, description and price
 * texts under a ConstraintLayout root, plus the bindable TopThemeListViewModel. The constructor
 * initialises ViewDataBinding with the binding component, root and local field count, then stores
 * the views it keeps as public final fields.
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

import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.TopThemeListViewModel;

public abstract class ItemTopThemeListBinding extends ViewDataBinding {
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
     * priceText is the one view this row adds beyond the recommended-theme row's set of kept
     * views.
     */
    @NonNull
    public final TextView priceText;
    @Bindable
    public TopThemeListViewModel topViewModel;

    public ItemTopThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView card, ImageView imageView, TextView nameText, ConstraintLayout rootLayout
        , TextView countText, TextView ratingText, TextView descriptionText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
    }
}
