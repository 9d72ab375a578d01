package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_auto_text_guide; no view or variable of it is read by code.
 */
public abstract class ItemAutoTextGuideBinding extends ViewDataBinding {
  protected ItemAutoTextGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
