/*
 * Abstract base for a settings list group header: it keeps the divider view, which the subclass
 * passes in after the layout scan, and the header string mItem, which getItem returns as last
 * stored by the subclass's setItem.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_list_header and the item it shows.
 */
public abstract class ItemSettingListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @Bindable
  protected java.lang.String mItem;

  @Nullable
  public java.lang.String getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable java.lang.String item);

  protected ItemSettingListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
