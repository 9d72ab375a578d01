/*
 * Typed view holder for the item_clipdata_header layout. It exposes the title and ad-reason text
 * views and a nullable string variable named listContent. Its static factories either inflate that
 * layout or attach to a view that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_clipdata_header, and both bind overloads end
 * in ViewDataBinding.bind with the same id. Callers therefore get back the concrete subclass
 * registered for that layout, cast to this type.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

public abstract class ItemClipdataHeaderBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped view array; final, so it points at the
   * same view for the binding's whole life.
   */
  @NonNull
  public final TextView tvAdReason;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing field for the listContent variable: the subclass setter writes it and getListContent
   * returns it unchanged, null included.
   */
  @Bindable
  public String mListContent;

  public ItemClipdataHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdReason, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdReason = tvAdReason;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete subclass, which decides whether storing the value also marks the
   * binding dirty.
   */
  public abstract void setListContent(@Nullable String listContent);

  @Nullable
  public String getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemClipdataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies a null component to the four-argument overload, so this path and the deprecated one
    // share one inflation call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemClipdataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null second argument this resolves to the (LayoutInflater, Object) overload, so the
    // layout is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemClipdataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClipdataHeaderBinding>inflateInternal(inflater, R.layout.item_clipdata_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClipdataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClipdataHeaderBinding>inflateInternal(inflater, R.layout.item_clipdata_header, null, false, component);
  }

  public static ItemClipdataHeaderBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemClipdataHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout id on the given view; the cast holds because
    // that id is tied to this binding type.
    return (ItemClipdataHeaderBinding)bind(component, view, R.layout.item_clipdata_header);
  }
}
