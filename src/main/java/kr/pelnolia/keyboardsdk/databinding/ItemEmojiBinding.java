/*
 * Typed binding for the item_emoji layout. It exposes the row's label view and an Emoji variable
 * named listContent. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_emoji, and the bind overloads reach ViewDataBinding.bind with the same id,
 * returning the concrete subclass cast to this type.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.emoji.Emoji;

public abstract class ItemEmojiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * The emoji shown by the row; the subclass setter updates it and schedules the label to be
   * rewritten.
   */
  @Bindable
  public Emoji mListContent;

  public ItemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  /**
   * The subclass version also notifies listeners and requests a rebind.
   */
  public abstract void setListContent(@Nullable Emoji listContent);

  @Nullable
  public Emoji getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload with a null component, so the layout has
    // no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, null, false, component);
  }

  public static ItemEmojiBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for item_emoji on a view that is already inflated.
    return (ItemEmojiBinding)bind(component, view, R.layout.item_emoji);
  }
}
