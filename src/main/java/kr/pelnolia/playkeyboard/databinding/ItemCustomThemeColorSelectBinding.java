/*
 * Declares the colour row's fields: the RecyclerView of colours located by id, and the bindable
 * listContent ColorSelectViewModel. The subclass stores the model only; it sets no adapter or
 * items on the list.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectViewModel;

/**
 * A custom theme colour row: its list of colours.
 */
public abstract class ItemCustomThemeColorSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvColorPicker;

  @Bindable
  public ColorSelectViewModel listContent;

  protected ItemCustomThemeColorSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvColorPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvColorPicker = rvColorPicker;
  }
}
