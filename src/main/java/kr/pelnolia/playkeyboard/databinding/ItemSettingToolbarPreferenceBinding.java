/*
 * Declares the icon ImageView and title TextView of a toolbar preference row and the
 * ToolbarPreferenceViewModel it holds; the subclass supplies both views through this constructor
 * and implements setItem, and getItem returns the last stored model, or null before any call.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_toolbar_preference and the item it shows.
 */
public abstract class ItemSettingToolbarPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected kr.pelnolia.playkeyboard.setting.detail.viewmodel.ToolbarPreferenceViewModel mItem;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.detail.viewmodel.ToolbarPreferenceViewModel getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable kr.pelnolia.playkeyboard.setting.detail.viewmodel.ToolbarPreferenceViewModel item);

  protected ItemSettingToolbarPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconView, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
