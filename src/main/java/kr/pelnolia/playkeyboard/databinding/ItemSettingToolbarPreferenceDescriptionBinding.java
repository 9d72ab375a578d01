package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_setting_toolbar_preference_description; no view or variable of it is read by code.
 */
public abstract class ItemSettingToolbarPreferenceDescriptionBinding extends ViewDataBinding {
  protected ItemSettingToolbarPreferenceDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
