/*
 * Base binding for the empty-notifications row; it passes the binding component, root and local
 * field count to ViewDataBinding and keeps no view fields.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNotificationEmptyBinding extends ViewDataBinding {
  public ItemNotificationEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
