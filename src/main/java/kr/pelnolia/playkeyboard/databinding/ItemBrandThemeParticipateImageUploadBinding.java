/*
 * Holds the views of an image upload row together with the bound
 * BrandThemeParticipateImageUploadViewModel; the Impl subclass supplies the views and fills the
 * texts. The constructor only stores the view references it is passed by slot, and getViewModel
 * may return null until a model is set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateImageUploadViewModel;

public abstract class ItemBrandThemeParticipateImageUploadBinding extends ViewDataBinding {
  @NonNull
  public final Button uploadButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final CardView cardView;

  /**
   * Written by the subclass's setVariable; null until a model is set.
   */
  @Bindable
  public BrandThemeParticipateImageUploadViewModel mViewModel;

  public ItemBrandThemeParticipateImageUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button uploadButton, ImageView imageView, TextView titleText,
      TextView subtitleText, TextView captionText, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadButton = uploadButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.cardView = cardView;
  }

  @Nullable
  public BrandThemeParticipateImageUploadViewModel getViewModel() {
    return mViewModel;
  }
}
