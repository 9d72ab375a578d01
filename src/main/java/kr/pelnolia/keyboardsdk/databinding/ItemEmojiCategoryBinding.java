/*
 * Typed binding for the item_emoji_category layout. It exposes the category image and an indicator
 * view, together with a string variable named listContent. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.item_emoji_category, and the bind overloads end in
 * ViewDataBinding.bind with that id. The concrete subclass for the layout is returned, cast to
 * this type.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

public abstract class ItemEmojiCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageEmojiCategory;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View indicator;

  /**
   * String backing the listContent variable; getListContent returns whatever the subclass setter
   * last stored.
   */
  @Bindable
  public String mListContent;

  public ItemEmojiCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageEmojiCategory, View indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEmojiCategory = imageEmojiCategory;
    this.indicator = indicator;
  }

  /**
   * Subclass decides whether storing the value triggers a rebind.
   */
  public abstract void setListContent(@Nullable String listContent);

  @Nullable
  public String getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemEmojiCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemEmojiCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload with null, so no parent is used and
    // nothing is attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemEmojiCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiCategoryBinding>inflateInternal(inflater, R.layout.item_emoji_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemEmojiCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiCategoryBinding>inflateInternal(inflater, R.layout.item_emoji_category, null, false, component);
  }

  public static ItemEmojiCategoryBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemEmojiCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for item_emoji_category on an existing view; the cast is valid because
    // the layout id selects this type.
    return (ItemEmojiCategoryBinding)bind(component, view, R.layout.item_emoji_category);
  }
}
