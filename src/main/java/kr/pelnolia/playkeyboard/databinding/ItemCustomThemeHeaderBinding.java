/*
 * Declares the bindable listContent slot of a section header; the subclass copies its title into a
 * tagged TextView.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeHeaderViewModel;

/**
 * A custom theme section header: the title of its CustomThemeHeaderViewModel.
 */
public abstract class ItemCustomThemeHeaderBinding extends ViewDataBinding {

  /**
   * Assigned directly by the subclass's setVariable, which also sets the dirty flag and requests
   * the rebind.
   */
  @Bindable
  public CustomThemeHeaderViewModel listContent;

  protected ItemCustomThemeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
