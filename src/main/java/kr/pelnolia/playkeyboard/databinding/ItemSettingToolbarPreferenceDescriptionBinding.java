/*
 * Holds the ToolbarPreferenceDescriptionViewModel of a description row but no view fields, so the
 * concrete subclass keeps its own views; setItem is implemented there, and getItem returns the
 * last stored item or null.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.ToolbarPreferenceDescriptionViewModel;

/**
 * layout item_setting_toolbar_preference_description and the item it shows.
 */
public abstract class ItemSettingToolbarPreferenceDescriptionBinding extends ViewDataBinding {
  @Bindable
  protected ToolbarPreferenceDescriptionViewModel mItem;

  @Nullable
  public ToolbarPreferenceDescriptionViewModel getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable ToolbarPreferenceDescriptionViewModel item);

  protected ItemSettingToolbarPreferenceDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
