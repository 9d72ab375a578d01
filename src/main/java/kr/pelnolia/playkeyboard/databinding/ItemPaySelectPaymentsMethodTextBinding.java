package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_pay_select_payments_method_text; no view or variable of it is read by code.
 */
public abstract class ItemPaySelectPaymentsMethodTextBinding extends ViewDataBinding {
  protected ItemPaySelectPaymentsMethodTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
