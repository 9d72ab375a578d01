package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_stamp_book_days_desc; no view or variable of it is read by code.
 */
public abstract class ItemStampBookDaysDescBinding extends ViewDataBinding {
  protected ItemStampBookDaysDescBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
