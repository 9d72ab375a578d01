package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_future_support_language_list; no view or variable of it is read by code.
 */
public abstract class ItemFutureSupportLanguageListBinding extends ViewDataBinding {
  protected ItemFutureSupportLanguageListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
