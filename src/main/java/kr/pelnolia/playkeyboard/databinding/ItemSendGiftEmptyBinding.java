/*
 * Base binding for the empty sent-gifts row: keeps the SendGiftEmptyViewModel item that the
 * subclass setItem assigns and getItem returns, null until set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftEmptyViewModel;

/**
 * layout item_send_gift_empty and the item it shows.
 */
public abstract class ItemSendGiftEmptyBinding extends ViewDataBinding {
  @Bindable
  protected SendGiftEmptyViewModel mItem;

  @Nullable
  public SendGiftEmptyViewModel getItem() {
    return mItem;
  }

  /**
   * The implementation marks the item dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable SendGiftEmptyViewModel item);

  protected ItemSendGiftEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
