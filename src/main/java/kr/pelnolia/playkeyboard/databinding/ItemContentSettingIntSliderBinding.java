/*
 * Holds the view references and the bindable SettingContentSliderInt model for an integer slider
 * row. View fields are final and set once in the constructor, while mSliderModel starts null and
 * is read through getSliderModel.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentSliderInt;

public abstract class ItemContentSettingIntSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView rangeMaxText;

  @NonNull
  public final TextView rangeMinText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView valueText;

  /**
   * Bindable, so changes announced through notifyPropertyChanged reach observers; getSliderModel
   * returns null until a model has been set.
   */
  @Bindable
  public SettingContentSliderInt mSliderModel;

  @Nullable
  public SettingContentSliderInt getSliderModel() {
    return mSliderModel;
  }

  /**
   * Parameters come in the order labelView, dividerView, seekBar, titleText, rangeMaxText,
   * rangeMinText, valueText, extraText, not the field order, so callers must match this list.
   */
  public ItemContentSettingIntSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelView, View dividerView, SeekBar seekBar,
      TextView titleText, TextView rangeMaxText, TextView rangeMinText, TextView valueText,
      TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraText = extraText;
    this.labelView = labelView;
    this.rangeMaxText = rangeMaxText;
    this.rangeMinText = rangeMinText;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.valueText = valueText;
  }
}
