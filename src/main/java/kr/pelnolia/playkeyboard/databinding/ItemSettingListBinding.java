/*
 * Abstract base for a settings list row: it keeps the row's icon ImageView, which the subclass
 * passes in after the layout scan, and the SettingListViewModel set through setViewModel, which
 * getViewModel returns as stored; drawing the title and subtitle is left to the subclass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_list and the viewModel it shows.
 */
public abstract class ItemSettingListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSettingIcon;

  @Bindable
  protected kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListViewModel mViewModel;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListViewModel viewModel);

  protected ItemSettingListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSettingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSettingIcon = ivSettingIcon;
  }
}
