/*
 * Typed binding for the item_image layout. It exposes a single ImageView and a StickerInfo
 * variable named stickerItems. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_image, and both bind overloads use ViewDataBinding.bind with the same id. Callers
 * receive the concrete subclass cast to this type.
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
import kr.pelnolia.keyboardsdk.data.remote.dto.StickerInfo;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageItem;

  /**
   * Sticker data for the row; getStickerItems returns the last value the subclass setter stored,
   * which may be null.
   */
  @Bindable
  public StickerInfo mStickerItems;

  public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItem = imageItem;
  }

  /**
   * Concrete subclass supplies the storing behaviour.
   */
  public abstract void setStickerItems(@Nullable StickerInfo stickerItems);

  @Nullable
  public StickerInfo getStickerItems() {
    return mStickerItems;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload with a null component, so the layout is
    // inflated without a parent and not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to item_image for a view that is already inflated.
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
