/*
 * Exposes a notification row's icon, divider line and title, time and message texts, together with
 * a bindable notification view model. The constructor gives the binding component, root and local
 * field count to ViewDataBinding, then stores those five views.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationViewModel;

public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView messageText;

  @Bindable
  public NotificationViewModel viewModel;

  /**
   * Parameter order is line, icon, layout, title, time, message. An implementing class must cast
   * its slots in this same order, since the three TextViews would still compile if swapped.
   */
  public ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, ImageView icon, ConstraintLayout contentLayout, TextView titleText,
      TextView timeText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.icon = icon;
    this.titleText = titleText;
    this.timeText = timeText;
    this.messageText = messageText;
  }
}
