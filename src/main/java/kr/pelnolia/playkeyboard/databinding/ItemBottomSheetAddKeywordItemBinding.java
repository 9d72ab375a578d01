package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_bottom_sheet_add_keyword_item; no view or variable of it is read by code.
 */
public abstract class ItemBottomSheetAddKeywordItemBinding extends ViewDataBinding {
  protected ItemBottomSheetAddKeywordItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
