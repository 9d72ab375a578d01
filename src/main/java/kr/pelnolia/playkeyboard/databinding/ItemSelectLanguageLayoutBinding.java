package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_select_language_layout; no view or variable of it is read by code.
 */
public abstract class ItemSelectLanguageLayoutBinding extends ViewDataBinding {
  protected ItemSelectLanguageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
