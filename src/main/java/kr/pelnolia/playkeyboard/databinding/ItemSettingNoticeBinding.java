/*
 * Abstract base for a notice row: it keeps the SettingNoticeViewModel set through setViewModel in
 * mViewModel and returns it from getViewModel. It declares no view field, so the row's TextViews
 * are held by the subclass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_notice and the viewModel it shows.
 */
public abstract class ItemSettingNoticeBinding extends ViewDataBinding {
  @Bindable
  protected kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingNoticeViewModel mViewModel;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingNoticeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingNoticeViewModel viewModel);

  protected ItemSettingNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
