package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_search_popular_header; no view or variable of it is read by code.
 */
public abstract class ItemSearchPopularHeaderBinding extends ViewDataBinding {
  protected ItemSearchPopularHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
