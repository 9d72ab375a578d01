/*
 * Holds the views of a cash charge notice row and its CashChargeNoticeViewModel; the Impl subclass
 * passes the views in by slot and fills titleText and descriptionText.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.CashChargeNoticeViewModel;

public abstract class ItemCashChargeNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * innerLayout and titleLayout are containers and receive no bound values in the subclass.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Set through the subclass's setVariable; null until then.
   */
  @Bindable
  public CashChargeNoticeViewModel mViewModel;

  public ItemCashChargeNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingImage, ImageView iconImage, ConstraintLayout innerLayout,
      ConstraintLayout titleLayout, TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.innerLayout = innerLayout;
    this.titleLayout = titleLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
