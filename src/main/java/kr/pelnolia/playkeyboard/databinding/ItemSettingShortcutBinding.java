/*
 * Declares the label EditText of a shortcut settings row and the ToolBoxKey it shows; the subclass
 * supplies the view through this constructor and implements setItem, and getItem returns what
 * setItem last stored, null before that.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_shortcut and the item it shows.
 */
public abstract class ItemSettingShortcutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText labelEdit;

  @Bindable
  protected kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey mItem;

  @Nullable
  public kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey item);

  protected ItemSettingShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText labelEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelEdit = labelEdit;
  }
}
