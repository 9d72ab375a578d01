package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_custom_theme_border; no view or variable of it is read by code.
 */
public abstract class ItemCustomThemeBorderBinding extends ViewDataBinding {
  protected ItemCustomThemeBorderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
