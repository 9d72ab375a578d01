/*
 * Exposes the views of a sticker-package row (three image views, the root constraint layout and
 * two text views) plus a bindable sticker package view model for an implementing class to fill in.
 * The constructor passes the binding component, root and local field count to ViewDataBinding,
 * then stores the views it keeps.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel;

public abstract class ItemMyStickerRvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView packageIcon;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView nameText;

  /**
   * Written by the implementation's setVariable, which then rebinds the name and artist texts from
   * it.
   */
  @Bindable
  public StickerPackageViewModel viewModel;

  public ItemMyStickerRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView packageIcon, ImageView previewImage, ImageView stickerImage,
      ConstraintLayout rootLayout, ConstraintLayout stickerLayout, TextView artistText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packageIcon = packageIcon;
    this.previewImage = previewImage;
    this.stickerImage = stickerImage;
    this.rootLayout = rootLayout;
    this.artistText = artistText;
    this.nameText = nameText;
  }
}
