/*
 * Abstract base for a settings toggle row. It keeps the title, description and switch views, and
 * the bindable SettingContentCheck from which the subclass reads the title, description and
 * checked state.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck;

public abstract class ItemContentSettingCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final SwitchCompat switchView;

  @Bindable
  public SettingContentCheck mItem;

  /**
   * The constructor takes the description before the title, so callers must pass the views in that
   * order.
   */
  public ItemContentSettingCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionView, TextView titleView, SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.switchView = switchView;
  }
}
