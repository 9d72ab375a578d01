/*
 * Abstract base for a settings row that shows only text. It keeps the title and description views
 * and a bindable SettingContentDummy for the subclass to read.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy;

public abstract class ItemContentSettingDummyBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @Bindable
  public SettingContentDummy mItem;

  /**
   * The description comes before the title in the parameter list, and the fields are assigned to
   * match.
   */
  public ItemContentSettingDummyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }
}
