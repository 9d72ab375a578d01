package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel;

/**
 * Holds the review header's views (the title row and the review-count text) and the bindable view model that the
 * subclass fills in.
 */
public abstract class ItemThemeInfoReviewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ReviewHeaderViewModel mViewModel;

  public ItemThemeInfoReviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout titleLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }
}
