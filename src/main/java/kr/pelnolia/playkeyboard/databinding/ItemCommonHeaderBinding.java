/*
 * Abstract base for a header row binding. It keeps the container, subtitle, divider and title
 * views supplied by the subclass, and the bindable title string that the subclass writes into the
 * title view.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCommonHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  /**
   * A plain string; null clears the title text.
   */
  @Bindable
  public String mTitle;

  public ItemCommonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerView, TextView subtitleView, View dividerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.subtitleView = subtitleView;
    this.dividerView = dividerView;
    this.titleView = titleView;
  }
}
