/*
 * Abstract base for a layout with no id'd views. It only passes the root, the binding component
 * and a local field count to ViewDataBinding.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The notification trampoline: an empty frame.
 */
public abstract class ActivityNotificationActionBinding extends ViewDataBinding {
  public ActivityNotificationActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
