/*
 * Typed view binding for the item_boilerplate layout. It exposes the layout's text view and its
 * second view, keeps one AutoText as its bindable variable, and offers static factories that
 * either inflate the layout or wrap a view that is already inflated. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.item_boilerplate, and the overloads without a
 * component argument pass DataBindingUtil's default component. The subclass's setListContent
 * decides how the views are refreshed after the variable changes.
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
import kr.pelnolia.keyboardsdk.feature.autotext.AutoText;

public abstract class ItemBoilerplateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBoilerplate;

  @NonNull
  public final View vrBoilerplate;

  /**
   * Current variable, possibly null; only the subclass's setListContent writes it, and
   * getListContent returns it unchanged.
   */
  @Bindable
  public AutoText mListContent;

  /**
   * The subclass locates both views and passes them in, so each final field is set exactly once,
   * here.
   */
  public ItemBoilerplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBoilerplate, View vrBoilerplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBoilerplate = tvBoilerplate;
    this.vrBoilerplate = vrBoilerplate;
  }

  /**
   * Implementations must store the value and decide whether a rebind is scheduled.
   */
  public abstract void setListContent(@Nullable AutoText listContent);

  @Nullable
  public AutoText getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemBoilerplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the new view and also becomes its parent when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBoilerplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBoilerplateBinding>inflateInternal(inflater, R.layout.item_boilerplate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBoilerplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root view is not attached to any
    // ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBoilerplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBoilerplateBinding>inflateInternal(inflater, R.layout.item_boilerplate, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_boilerplate instead of inflating a new one.
   */
  public static ItemBoilerplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBoilerplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBoilerplateBinding)bind(component, view, R.layout.item_boilerplate);
  }
}
