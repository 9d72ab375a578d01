package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout dialog_gift_tutorial; no view or variable of it is read by code.
 */
public abstract class DialogGiftTutorialBinding extends ViewDataBinding {
  protected DialogGiftTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
