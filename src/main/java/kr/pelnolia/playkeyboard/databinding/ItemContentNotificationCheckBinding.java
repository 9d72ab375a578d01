/*
 * Abstract base for a notification setting row. It keeps the title, description and switch views
 * supplied by the subclass, and the bindable NotificationSettingCheck from which the subclass
 * reads text and subscription state.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationSettingCheck;

public abstract class ItemContentNotificationCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleView;

  /**
   * A null item leaves the switch off and hides the description.
   */
  @Bindable
  public NotificationSettingCheck mItem;

  public ItemContentNotificationCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionView, TextView titleView, SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.switchView = switchView;
  }
}
