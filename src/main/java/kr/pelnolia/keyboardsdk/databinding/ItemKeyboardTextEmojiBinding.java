/*
 * Typed binding for the item_keyboard_text_emoji layout. It exposes a CardView container, the
 * TextView inside it, and a TextEmojiViewModel variable named listContent. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with R.layout.item_keyboard_text_emoji, and the two
 * bind overloads reach ViewDataBinding.bind with that id. The concrete subclass registered for the
 * layout is returned, cast to this type.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.autotext.viewmodel.TextEmojiViewModel;

public abstract class ItemKeyboardTextEmojiBinding extends ViewDataBinding {
  /**
   * Card that wraps the row; it is set once through the constructor and never reassigned.
   */
  @NonNull
  public final CardView layoutTextEmoji;

  @NonNull
  public final TextView textEmoji;

  /**
   * View model for the row; getListContent returns the last value the subclass setter stored, or
   * null if none has been set.
   */
  @Bindable
  public TextEmojiViewModel mListContent;

  /**
   * Views arrive in the order the subclass pulls them from the mapped array: the card first, then
   * the text.
   */
  public ItemKeyboardTextEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView layoutTextEmoji, TextView textEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTextEmoji = layoutTextEmoji;
    this.textEmoji = textEmoji;
  }

  /**
   * The subclass determines whether setting the value also schedules a rebind.
   */
  public abstract void setListContent(@Nullable TextEmojiViewModel listContent);

  @Nullable
  public TextEmojiViewModel getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemKeyboardTextEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemKeyboardTextEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // With null as the second argument this picks the (LayoutInflater, Object) overload, so there
    // is no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemKeyboardTextEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKeyboardTextEmojiBinding>inflateInternal(inflater, R.layout.item_keyboard_text_emoji, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemKeyboardTextEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemKeyboardTextEmojiBinding>inflateInternal(inflater, R.layout.item_keyboard_text_emoji, null, false, component);
  }

  public static ItemKeyboardTextEmojiBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemKeyboardTextEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout on an existing view; the cast holds because the
    // layout id is tied to this type.
    return (ItemKeyboardTextEmojiBinding)bind(component, view, R.layout.item_keyboard_text_emoji);
  }
}
