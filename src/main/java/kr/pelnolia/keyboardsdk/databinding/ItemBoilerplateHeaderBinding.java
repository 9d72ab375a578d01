/*
 * Typed view binding for the item_boilerplate_header layout. It exposes two text views, tvAdReason
 * and tvTitle, and holds one String as its bindable variable. Its static factories inflate the
 * layout or wrap an already inflated view, and every overload ends in ViewDataBinding with
 * R.layout.item_boilerplate_header. Overloads without a component argument use DataBindingUtil's
 * default component. The abstract setListContent leaves it to the subclass whether storing the
 * String has any effect on the views.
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

public abstract class ItemBoilerplateHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdReason;

  @NonNull
  public final TextView tvTitle;

  /**
   * Current String variable, possibly null; it is written only through the subclass's
   * setListContent.
   */
  @Bindable
  public String mListContent;

  /**
   * Both text views come from the subclass already located, and each final field is assigned once
   * here.
   */
  public ItemBoilerplateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdReason, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdReason = tvAdReason;
    this.tvTitle = tvTitle;
  }

  public abstract void setListContent(@Nullable String listContent);

  @Nullable
  public String getListContent() {
    // Returns the stored value as it is; no views are read.
    return mListContent;
  }

  @NonNull
  public static ItemBoilerplateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and is the new view's parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBoilerplateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBoilerplateHeaderBinding>inflateInternal(inflater, R.layout.item_boilerplate_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBoilerplateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBoilerplateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBoilerplateHeaderBinding>inflateInternal(inflater, R.layout.item_boilerplate_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_boilerplate_header, using the default component.
   */
  public static ItemBoilerplateHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBoilerplateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBoilerplateHeaderBinding)bind(component, view, R.layout.item_boilerplate_header);
  }
}
