package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_search_no_sticker_query_list; no view or variable of it is read by code.
 */
public abstract class ItemSearchNoStickerQueryListBinding extends ViewDataBinding {
  protected ItemSearchNoStickerQueryListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
