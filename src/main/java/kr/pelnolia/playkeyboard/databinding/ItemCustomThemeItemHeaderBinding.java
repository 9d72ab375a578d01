/*
 * Declares the bindable listContent slot of an item header; the subclass copies its title into a
 * tagged TextView.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeItemHeaderViewModel;

/**
 * A custom theme item header: the title of its CustomThemeItemHeaderViewModel.
 */
public abstract class ItemCustomThemeItemHeaderBinding extends ViewDataBinding {

  /**
   * Assigned directly by the subclass's setVariable; a plain write from elsewhere schedules no
   * rebind.
   */
  @Bindable
  public CustomThemeItemHeaderViewModel listContent;

  protected ItemCustomThemeItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
