package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_send_gift_empty; no view or variable of it is read by code.
 */
public abstract class ItemSendGiftEmptyBinding extends ViewDataBinding {
  protected ItemSendGiftEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
