/*
 * Base binding that holds a SettingAppToStudioViewModel; the subclass setViewModel stores it and
 * getViewModel returns it, null until set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_app_to_studio and the viewModel it shows.
 */
public abstract class ItemSettingAppToStudioBinding extends ViewDataBinding {
  /**
   * Protected, so the subclass setter writes it directly.
   */
  @Bindable
  protected kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingAppToStudioViewModel mViewModel;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingAppToStudioViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the model and announces it under the BR.item id.
   */
  public abstract void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingAppToStudioViewModel viewModel);

  protected ItemSettingAppToStudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
