/*
 * Exposes the RecyclerView of one item_sticker_viewpager page. The layout declares no variables,
 * so unlike the sticker item bindings there is no listContent getter or setter. The static
 * overloads inflate the layout, or bind an existing view of it, through inflateInternal or
 * ViewDataBinding.bind with R.layout.item_sticker_viewpager; the overloads without a component
 * pass null.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

/**
 * Binding for R.layout.item_sticker_viewpager: one pager page with its sticker grid.
 */
public abstract class ItemStickerViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvStickers;

  /**
   * rvStickers is the RecyclerView the subclass mapped from id rv_stickers; it is final.
   */
  public ItemStickerViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvStickers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStickers = rvStickers;
  }

  @NonNull
  public static ItemStickerViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemStickerViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete binding for R.layout.item_sticker_viewpager, and the
    // result is returned as this type.
    return ViewDataBinding.<ItemStickerViewpagerBinding>inflateInternal(inflater, R.layout.item_sticker_viewpager, root, attachToRoot, component);
  }

  public static ItemStickerViewpagerBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemStickerViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStickerViewpagerBinding)bind(component, view, R.layout.item_sticker_viewpager);
  }
}
