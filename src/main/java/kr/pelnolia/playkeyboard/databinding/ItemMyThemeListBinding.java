/*
 * Exposes the views of a theme list card plus a bindable theme list view model: two images, four
 * layouts, a download progress bar and four text views. The constructor hands the binding
 * component, root and local field count to ViewDataBinding, then keeps the views it receives as
 * public final fields for callers and an implementing class to use.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel;

public abstract class ItemMyThemeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView countText;

  @Bindable
  public MyThemeListViewModel viewModel;

  /**
   * Argument order must match the order in which an implementing class casts its bindings-array
   * slots. Several arguments share a type, so a swap would still compile and put the wrong view in
   * a field.
   */
  public ItemMyThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView rootCard, ImageView coverImage, ImageView iconImage,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, ConstraintLayout progressLayout, ProgressBar downloadProgress,
      TextView titleText, TextView subtitleText, TextView authorText, TextView developerInfoButton,
      TextView countText, TextView reportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.progressLayout = progressLayout;
    this.downloadProgress = downloadProgress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.countText = countText;
  }
}
