/*
 * Declares the two image views of a profile settings row and the SettingProfileViewModel it shows;
 * the concrete subclass supplies the views through this constructor and implements setViewModel,
 * while getViewModel just returns whatever mViewModel holds.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_profile and the viewModel it shows.
 */
public abstract class ItemSettingProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView checkIcon;

  @NonNull
  public final android.widget.ImageView iconView;

  @Bindable
  protected kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingProfileViewModel mViewModel;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingProfileViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingProfileViewModel viewModel);

  protected ItemSettingProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView checkIcon, android.widget.ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.iconView = iconView;
  }
}
