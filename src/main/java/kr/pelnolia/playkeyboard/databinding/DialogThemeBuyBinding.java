/*
 * Holds thirteen views as final fields, assigned once by the constructor, and the view model as
 * the one bindable variable. Code sets the model through setViewModel, which is abstract here. It
 * reads the model back with getViewModel, which returns the field as last stored, or null before
 * any assignment.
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

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.ThemeBuyDialogViewModel;

/**
 * The theme purchase dialog: texts filled from ThemeBuyDialogViewModel, the live-motion preview,
 * the purchase and cancel buttons, the banner and divider views and the progress overlay.
 */
public abstract class DialogThemeBuyBinding extends ViewDataBinding {
  @NonNull
  public final TextView giftBadge;

  @NonNull
  public final Button btnPurchaseTheme;

  @NonNull
  public final ImageView ivLiveMotion;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final TextView tvBalanceAfterPurchase;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView themeTypeText;

  @NonNull
  public final TextView btnCancelBuyTheme;

  @NonNull
  public final View viewBanner;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected ThemeBuyDialogViewModel mViewModel;

  /**
   * Nine of the thirteen view arguments are TextViews and two are plain Views, so argument order
   * is checked only by type. A swap among them would compile and give fields the wrong views.
   */
  protected DialogThemeBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView giftBadge,
      Button btnPurchaseTheme, ImageView ivLiveMotion, ConstraintLayout layoutProgress, TextView tvBalanceAfterPurchase,
      TextView messageText, TextView tvPrice, TextView subtitleText, TextView tvBalance, TextView themeTypeText,
      TextView btnCancelBuyTheme, View viewBanner, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftBadge = giftBadge;
    this.btnPurchaseTheme = btnPurchaseTheme;
    this.ivLiveMotion = ivLiveMotion;
    this.layoutProgress = layoutProgress;
    this.tvBalanceAfterPurchase = tvBalanceAfterPurchase;
    this.messageText = messageText;
    this.tvPrice = tvPrice;
    this.subtitleText = subtitleText;
    this.tvBalance = tvBalance;
    this.themeTypeText = themeTypeText;
    this.btnCancelBuyTheme = btnCancelBuyTheme;
    this.viewBanner = viewBanner;
    this.viewDivider = viewDivider;
  }

  /**
   * Abstract, so how the model reaches mViewModel and the views is decided by the implementing
   * subclass.
   */
  public abstract void setViewModel(@Nullable ThemeBuyDialogViewModel viewModel);

  @Nullable
  public ThemeBuyDialogViewModel getViewModel() {
    return mViewModel;
  }
}
