package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_search_empty_result; no view or variable of it is read by code.
 */
public abstract class ItemSearchEmptyResultBinding extends ViewDataBinding {
  protected ItemSearchEmptyResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
