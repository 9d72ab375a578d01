/*
 * Declares typed handles for a theme list item: a thumbnail, icon and badge image, and text views
 * for title, subtitle, price, rating, date and count. It also holds a bindable view model that
 * getViewModel reads back.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.AllThemeListViewModel;

public abstract class ItemAllCategoryThemeListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView rating;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView count;
    /**
     * Holds whatever model a subclass assigns and stays null until then.
     */
    @Bindable
    public AllThemeListViewModel mViewModel;

    /**
     * Receives thirteen views in a fixed order, which a subclass must match when it casts from its
     * bindings array.
     */
    public ItemAllCategoryThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView checker
        , ImageView thumbnail
        , ImageView imageView2
        , ImageView imageView3
        , ImageView icon
        , ImageView badge
        , TextView title
        , TextView subtitle
        , TextView textView2
        , TextView price
        , TextView rating
        , TextView date
        , TextView count
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.rating = rating;
        this.date = date;
        this.count = count;
    }

    /**
     * Returns the field as it stands, so the result is null before any model is assigned.
     */
    @Nullable
    public AllThemeListViewModel getViewModel() {
        return mViewModel;
    }
}
