/*
 * Holds the views of a brand theme participation item: a button, an image, three text views and a
 * divider. It also holds the bindable item whose fields the subclass shows or hides in those
 * views. getItem returns the item last set, or null before one is set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateItem;

public abstract class ItemBrandThemeParticipateBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  /**
   * Assigned through the subclass's setVariable, which marks it dirty and schedules a rebind so
   * the views follow the new item.
   */
  @Bindable
  public BrandThemeParticipateItem mItem;

  public ItemBrandThemeParticipateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, ImageView image, TextView titleText,
      TextView subtitleText, TextView descriptionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.divider = divider;
  }

  @Nullable
  public BrandThemeParticipateItem getItem() {
    return mItem;
  }
}
