/*
 * Holds the dot-key cell's EditText, which the subclass passes in once the layout is scanned, and
 * the string mItem, which getItem returns as last stored; setItem is left to the subclass, and it
 * also schedules the rebind that writes the string into the field.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_dot_key and the item it shows.
 */
public abstract class ItemSettingDotKeyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText editText;

  @Bindable
  protected java.lang.String mItem;

  @Nullable
  public java.lang.String getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable java.lang.String item);

  protected ItemSettingDotKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }
}
