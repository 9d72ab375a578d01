/*
 * Declares the RecyclerView of a shortcut edit row, supplied by the concrete subclass through this
 * constructor; the row has no bound variable, so callers reach the list only through cardRecycler.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_shortcut_edit.
 */
public abstract class ItemSettingShortcutEditBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cardRecycler;

  protected ItemSettingShortcutEditBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView cardRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRecycler = cardRecycler;
  }
}
