/*
 * Base binding that holds a SelectLanguageLayoutViewModel item; the subclass's setItem assigns it
 * and getItem returns it, null until set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * layout item_select_language_layout and the layout it shows.
 */
public abstract class ItemSelectLanguageLayoutBinding extends ViewDataBinding {
  @Bindable
  protected kr.pelnolia.playkeyboard.setting.detail.viewmodel.SelectLanguageLayoutViewModel mItem;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.detail.viewmodel.SelectLanguageLayoutViewModel getItem() {
    return mItem;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind so the row shows it.
   */
  public abstract void setItem(@Nullable kr.pelnolia.playkeyboard.setting.detail.viewmodel.SelectLanguageLayoutViewModel item);

  protected ItemSelectLanguageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
