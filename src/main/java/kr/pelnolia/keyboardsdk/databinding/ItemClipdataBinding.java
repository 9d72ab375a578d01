/*
 * Typed view binding for the item_clipdata layout. It exposes a close ImageView, a text view and a
 * further view, and holds a ClipItem as its bindable variable. Its static factories inflate the
 * layout or wrap an existing view, and every path ends in ViewDataBinding with
 * R.layout.item_clipdata. Overloads without a component argument pass DataBindingUtil's default
 * component. Setting the ClipItem goes through the abstract setListContent, and the subclass turns
 * it into a text update.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipItem;

public abstract class ItemClipdataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvClipdata;

  @NonNull
  public final View vrClipdata;

  /**
   * Current ClipItem, possibly null; it is written through setListContent and read back by
   * getListContent.
   */
  @Bindable
  public ClipItem mListContent;

  /**
   * The constructor takes the three views in the order ImageView, TextView, View. The subclass
   * supplies them from their own array slots, which are in a different order.
   */
  public ItemClipdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView tvClipdata, View vrClipdata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvClipdata = tvClipdata;
    this.vrClipdata = vrClipdata;
  }

  /**
   * Implementations store the item and schedule whatever view refresh it needs.
   */
  public abstract void setListContent(@Nullable ClipItem listContent);

  @Nullable
  public ClipItem getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemClipdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and is the parent of the new view only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClipdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClipdataBinding>inflateInternal(inflater, R.layout.item_clipdata, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClipdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClipdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClipdataBinding>inflateInternal(inflater, R.layout.item_clipdata, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_clipdata, using the default component.
   */
  public static ItemClipdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClipdataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClipdataBinding)bind(component, view, R.layout.item_clipdata);
  }
}
