/*
 * Declares the views of a theme-info title row: a card with icon and badge images, plus title,
 * subtitle and description texts, along with the bindable TitleViewModel. The constructor stores
 * each view passed by the subclass, which resolves them from the inflated layout.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TitleViewModel;

public abstract class ItemThemeInfoTitleBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    /**
     * Assigned through setVariable with id 4 in the subclass, which then raises a dirty flag and
     * requests a rebind.
     */
    @Bindable
    public TitleViewModel title;

    public ItemThemeInfoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView card, ImageView iconView, ImageView badgeView, TextView titleText
        , TextView subtitleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }
}
