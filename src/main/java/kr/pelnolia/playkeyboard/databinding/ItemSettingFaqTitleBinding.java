/*
 * Abstract base for the FAQ group title row: it keeps the FAQTitleViewModel last passed to
 * setViewModel in mViewModel and returns it from getViewModel. Marking the binding dirty so that
 * the title is redrawn is left to the subclass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_faq_title and the viewModel it shows.
 */
public abstract class ItemSettingFaqTitleBinding extends ViewDataBinding {
  @Bindable
  protected kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQTitleViewModel mViewModel;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQTitleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.detail.viewmodel.FAQTitleViewModel viewModel);

  protected ItemSettingFaqTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
