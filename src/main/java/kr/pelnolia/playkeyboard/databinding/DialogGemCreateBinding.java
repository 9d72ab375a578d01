package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout dialog_gem_create; no view or variable of it is read by code.
 */
public abstract class DialogGemCreateBinding extends ViewDataBinding {
  protected DialogGemCreateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
