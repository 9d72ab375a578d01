/*
 * Declares the bindable listContent slot of one colour cell; the subclass's setVariable assigns it
 * and its bind pass reads it to paint the cell.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectItemViewModel;

/**
 * One colour in a custom theme colour row.
 */
public abstract class ItemCustomThemeColorSelectItemBinding extends ViewDataBinding {

  /**
   * Public and assigned directly by the subclass's setVariable, so a plain write from elsewhere
   * sets no dirty flag and schedules no rebind.
   */
  @Bindable
  public ColorSelectItemViewModel listContent;

  protected ItemCustomThemeColorSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
