/*
 * Declares the views and the bindable ReviewNoticeViewModel of a notice row for a subclass to
 * fill. The constructor receives the looked-up views by position and keeps five of them as public
 * fields.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel;

public abstract class ItemThemeInfoCommentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout noticeContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  /**
   * Assigned by the subclass when variable id 4 is set, and read back through getViewModel.
   */
  @Bindable
  public ReviewNoticeViewModel mViewModel;

  /**
   * bellImage is accepted but not stored, so only iconImage, the two containers and the two text
   * views can be reached from outside.
   */
  public ItemThemeInfoCommentNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bellImage, ImageView iconImage,
      ConstraintLayout noticeContainer, ConstraintLayout contentContainer, TextView titleText,
      TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.noticeContainer = noticeContainer;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  /**
   * Returns the model the subclass last stored, or null until one has been set.
   */
  @Nullable
  public ReviewNoticeViewModel getViewModel() {
    return mViewModel;
  }
}
