/*
 * Exposes the ImageView of one item_sticker_rv cell and a nullable listContent motion, and
 * provides static methods that inflate a new view of that layout or bind an existing one. The
 * overloads without a component delegate with null. The others call inflateInternal or
 * ViewDataBinding.bind with R.layout.item_sticker_rv and cast the result to this type. Subclasses
 * supply setListContent.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

/**
 * Binding for R.layout.item_sticker_rv: one sticker cell, holding its motion as listContent.
 */
public abstract class ItemStickerRvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageSticker;

  @Bindable
  public LiveThemeMotion mListContent;

  /**
   * imageSticker is the view the subclass mapped from id image_sticker; it is final and never
   * reassigned.
   */
  public ItemStickerRvBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSticker = imageSticker;
  }

  public abstract void setListContent(@Nullable LiveThemeMotion listContent);

  @Nullable
  public LiveThemeMotion getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemStickerRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemStickerRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStickerRvBinding>inflateInternal(inflater, R.layout.item_sticker_rv, root, attachToRoot, component);
  }

  public static ItemStickerRvBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemStickerRvBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStickerRvBinding)bind(component, view, R.layout.item_sticker_rv);
  }
}
