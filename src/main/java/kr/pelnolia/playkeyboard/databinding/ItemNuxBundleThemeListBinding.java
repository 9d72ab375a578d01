/*
 * Exposes the preview image, name text and description text of a bundle-theme list item, plus a
 * bindable view model for it. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and stores the three views.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.application.onboarding.viewmodel.NUXBundleThemeListViewModel;

public abstract class ItemNuxBundleThemeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  public NUXBundleThemeListViewModel viewModel;

  public ItemNuxBundleThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView contentLayout, ImageView previewImage, TextView nameText,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
  }
}
