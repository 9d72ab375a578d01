/*
 * Abstract base for the header row of custom word suggestions: it keeps the view with id
 * item_layout, which the subclass passes in, and an untyped mItem that getItem returns as last
 * stored by setItem.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_setting_my_words_suggestion_header and the item it shows.
 */
public abstract class ItemSettingMyWordsSuggestionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View itemLayout;

  @Bindable
  protected java.lang.Object mItem;

  @Nullable
  public java.lang.Object getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable java.lang.Object item);

  protected ItemSettingMyWordsSuggestionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
  }
}
