package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_drag_and_drop_footer; no view or variable of it is read by code.
 */
public abstract class ItemDragAndDropFooterBinding extends ViewDataBinding {
  protected ItemDragAndDropFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
