package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout item_home_event_banner; no view or variable of it is read by code.
 */
public abstract class ItemHomeEventBannerBinding extends ViewDataBinding {
  protected ItemHomeEventBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
