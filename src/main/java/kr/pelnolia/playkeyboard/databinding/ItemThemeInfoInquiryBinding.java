/*
 * Declares the inquiry row's button and divider for a subclass that looks them up; there is no
 * bindable variable, so the row holds no view model.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemThemeInfoInquiryBinding extends ViewDataBinding {
  @NonNull
  public final Button inquiryButton;

  @NonNull
  public final View dividerView;

  public ItemThemeInfoInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button inquiryButton, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inquiryButton = inquiryButton;
    this.dividerView = dividerView;
  }
}
