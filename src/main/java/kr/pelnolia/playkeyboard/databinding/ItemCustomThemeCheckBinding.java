/*
 * Declares the switch row's fields: the toggle switch located by id, and the bindable listContent
 * model. A pass copies the model's title, description and checked state into the row.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeCheckViewModel;

/**
 * A custom theme switch row: title, description and the switch of its CustomThemeCheckViewModel.
 */
public abstract class ItemCustomThemeCheckBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat toggleSwitch;

  @Bindable
  public CustomThemeCheckViewModel listContent;

  protected ItemCustomThemeCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat toggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleSwitch = toggleSwitch;
  }
}
