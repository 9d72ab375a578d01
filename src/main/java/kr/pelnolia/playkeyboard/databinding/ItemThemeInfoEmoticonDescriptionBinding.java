/*
 * Declares the views and the bindable EmoticonDescriptionViewModel of an emoticon description row;
 * the subclass looks the views up and passes them in constructor order.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.EmoticonDescriptionViewModel;

public abstract class ItemThemeInfoEmoticonDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  public EmoticonDescriptionViewModel mViewModel;

  /**
   * textView26 is accepted but not stored, so only the two images and descriptionText become
   * public fields.
   */
  public ItemThemeInfoEmoticonDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, ImageView secondImage, TextView textView26,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.descriptionText = descriptionText;
  }

  /**
   * Returns the model last stored by the subclass, or null if none has been set.
   */
  @Nullable
  public EmoticonDescriptionViewModel getViewModel() {
    return mViewModel;
  }
}
