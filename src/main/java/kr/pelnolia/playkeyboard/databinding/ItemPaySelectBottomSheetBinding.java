/*
 * Abstract binding for one payment-method row in the bottom sheet. It holds the row's content
 * layout, its icon and the RecyclerView for its tags, all set once by the constructor. It also
 * holds a bindable PaySelectItemViewModel, which the concrete subclass stores through
 * setViewModel.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel.PaySelectItemViewModel;

/**
 * One payment method row: its icon and its tag list.
 */
public abstract class ItemPaySelectBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final RecyclerView rvPay;

  /**
   * Null until setViewModel is called; getViewModel returns it exactly as stored.
   */
  @Bindable
  protected PaySelectItemViewModel mViewModel;

  /**
   * The three views are final and must be passed in the order content layout, icon, list.
   */
  protected ItemPaySelectBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, ImageView paymentIcon, RecyclerView rvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.paymentIcon = paymentIcon;
    this.rvPay = rvPay;
  }

  /**
   * The concrete binding stores the model in mViewModel, raises a dirty bit and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PaySelectItemViewModel viewModel);

  @Nullable
  public PaySelectItemViewModel getViewModel() {
    return mViewModel;
  }
}
