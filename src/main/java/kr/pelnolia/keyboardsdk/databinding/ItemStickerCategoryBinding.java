/*
 * Declares the typed view references and the listContent variable for the item_sticker_category
 * layout, along with static methods that inflate that layout or bind an existing view of it. Both
 * inflate overloads end in inflateInternal with R.layout.item_sticker_category, and both bind
 * overloads end in ViewDataBinding.bind with the same id. The overloads without a component pass
 * null. Subclasses implement setListContent, and getListContent reads back the same public field.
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
 * Binding for R.layout.item_sticker_category: a category image with its selection indicator, holding the category's first motion as listContent.
 */
public abstract class ItemStickerCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStickerCategory;

  @NonNull
  public final View viewIndicatorCategory;

  /**
   * This field is public and nullable. It starts out null and changes only through setListContent
   * or direct assignment.
   */
  @Bindable
  public LiveThemeMotion mListContent;

  /**
   * The concrete subclass calls this with views it has already mapped by id; _localFieldCount is
   * the number of observables that subclass tracks.
   */
  public ItemStickerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgStickerCategory, View viewIndicatorCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStickerCategory = imgStickerCategory;
    this.viewIndicatorCategory = viewIndicatorCategory;
  }

  public abstract void setListContent(@Nullable LiveThemeMotion listContent);

  @Nullable
  public LiveThemeMotion getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStickerCategoryBinding>inflateInternal(inflater, R.layout.item_sticker_category, root, attachToRoot, component);
  }

  public static ItemStickerCategoryBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemStickerCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStickerCategoryBinding)bind(component, view, R.layout.item_sticker_category);
  }
}
