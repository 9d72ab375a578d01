package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.ThemeBuyDialogViewModel;

/**
 * The theme purchase dialog: texts bound from ThemeBuyDialogViewModel, the live-motion image, the buttons and the
 * progress overlay.
 */
public abstract class DialogThemeBuyBinding extends ViewDataBinding {
  @NonNull
  public final TextView giftBadge;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final ImageView ivLiveMotion;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView themeTypeText;

  @NonNull
  public final TextView btnCancelBuyTheme;

  @NonNull
  public final View bannerView;

  @NonNull
  public final View dividerView;

  @Nullable
  protected ThemeBuyDialogViewModel mViewModel;

  protected DialogThemeBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView giftBadge,
      Button purchaseButton, ImageView ivLiveMotion, ConstraintLayout layoutProgress, TextView discountText,
      TextView cashText, TextView priceText, TextView messageText, TextView subtitleText, TextView themeTypeText,
      TextView btnCancelBuyTheme, View bannerView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftBadge = giftBadge;
    this.purchaseButton = purchaseButton;
    this.ivLiveMotion = ivLiveMotion;
    this.layoutProgress = layoutProgress;
    this.discountText = discountText;
    this.cashText = cashText;
    this.priceText = priceText;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.themeTypeText = themeTypeText;
    this.btnCancelBuyTheme = btnCancelBuyTheme;
    this.bannerView = bannerView;
    this.dividerView = dividerView;
  }

  public abstract void setViewModel(@Nullable ThemeBuyDialogViewModel viewModel);
}
