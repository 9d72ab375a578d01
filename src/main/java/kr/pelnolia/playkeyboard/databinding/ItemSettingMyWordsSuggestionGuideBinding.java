package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_setting_my_words_suggestion_guide; no view or variable of it is read by code.
 */
public abstract class ItemSettingMyWordsSuggestionGuideBinding extends ViewDataBinding {
  protected ItemSettingMyWordsSuggestionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
