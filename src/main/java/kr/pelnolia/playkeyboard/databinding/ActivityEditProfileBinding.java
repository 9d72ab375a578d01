package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout activity_edit_profile; no view or variable of it is read by code.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
