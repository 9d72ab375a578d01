/*
 * Typed view binding for the item_clipboard_none layout. It exposes a single TextView and holds an
 * EmptyClipboardViewModel as its bindable variable. Its static factories inflate the layout or
 * wrap an existing view, and every path ends in ViewDataBinding with R.layout.item_clipboard_none.
 * Overloads without a component argument use DataBindingUtil's default component. Whether setting
 * the view model changes anything on screen is left to the subclass's setListContent.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.clipboard.viewmodel.EmptyClipboardViewModel;

public abstract class ItemClipboardNoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView rvClipboardInfoText;

  /**
   * Current view model, possibly null; it changes only through setListContent and is returned by
   * getListContent.
   */
  @Bindable
  public EmptyClipboardViewModel mListContent;

  /**
   * The text view arrives already located from the subclass, so the final field is set once here.
   */
  public ItemClipboardNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rvClipboardInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClipboardInfoText = rvClipboardInfoText;
  }

  /**
   * Implementations store the value and decide whether a rebind follows.
   */
  public abstract void setListContent(@Nullable EmptyClipboardViewModel listContent);

  @Nullable
  public EmptyClipboardViewModel getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemClipboardNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and is the new view's parent when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClipboardNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClipboardNoneBinding>inflateInternal(inflater, R.layout.item_clipboard_none, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClipboardNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent ViewGroup and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClipboardNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClipboardNoneBinding>inflateInternal(inflater, R.layout.item_clipboard_none, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_clipboard_none rather than creating one.
   */
  public static ItemClipboardNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClipboardNoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClipboardNoneBinding)bind(component, view, R.layout.item_clipboard_none);
  }
}
