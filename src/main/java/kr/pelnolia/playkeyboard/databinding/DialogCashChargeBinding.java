/*
 * Holds typed references to the cash charge dialog's seventeen views, from the amount and price
 * texts to the prev/next arrows and the bonus and price sections, along with its
 * CashBuyDialogViewModel. The protected constructor only stores the views; the model is assigned
 * through setViewModel, which a subclass implements. No getter is declared, so only subclasses or
 * code in this package can read mViewModel.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.CashBuyDialogViewModel;

/**
 * Views of the cash charge dialog and its CashBuyDialogViewModel; the parameter order matches the
 * casts in DialogCashChargeBindingImpl's constructor.
 */
public abstract class DialogCashChargeBinding extends ViewDataBinding {
  @NonNull public final TextView amountText;
  @NonNull public final Button confirmButton;
  /**
   * The close control is an ImageView, while confirmButton is a real Button.
   */
  @NonNull public final ImageView closeButton;
  @NonNull public final ImageView iconImage;
  @NonNull public final ConstraintLayout itemLayout;
  /**
   * The next and prev arrows are ImageViews, so their taps come from click listeners set on plain
   * images.
   */
  @NonNull public final ImageView nextButton;
  @NonNull public final ImageView prevButton;
  @NonNull public final ImageView badgeImage;
  @NonNull public final ConstraintLayout containerLayout;
  @NonNull public final ConstraintLayout priceLayout;
  @NonNull public final ConstraintLayout bonusLayout;
  @NonNull public final TextView bonusText;
  @NonNull public final TextView priceText;
  @NonNull public final TextView labelText;
  @NonNull public final TextView titleText;
  /**
   * Unlike its neighbours, this field has no Text suffix, though it is also a TextView.
   */
  @NonNull public final TextView message;
  @NonNull public final TextView subText;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected CashBuyDialogViewModel mViewModel;

  protected DialogCashChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, Button confirmButton, ImageView closeButton, ImageView iconImage,
      ConstraintLayout itemLayout, ImageView nextButton, ImageView prevButton, ImageView badgeImage,
      ConstraintLayout containerLayout, ConstraintLayout priceLayout, ConstraintLayout bonusLayout,
      TextView bonusText, TextView priceText, TextView labelText, TextView titleText, TextView message,
      TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.badgeImage = badgeImage;
    this.containerLayout = containerLayout;
    this.priceLayout = priceLayout;
    this.bonusLayout = bonusLayout;
    this.bonusText = bonusText;
    this.priceText = priceText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.message = message;
    this.subText = subText;
  }

  /**
   * The implementation must store the model, which may be null, in mViewModel.
   */
  public abstract void setViewModel(@Nullable CashBuyDialogViewModel viewModel);
}
