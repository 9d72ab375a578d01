/*
 * Declares the seven views and the bindable SettingContentPercentageSlider model for a percentage
 * slider row. The constructor stores each view once in a final field, while mSliderModel starts
 * null and is read through getSliderModel. Unlike the float and int slider rows, this row holds no
 * divider view.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentPercentageSlider;

public abstract class ItemContentSettingPercentageSliderBinding extends ViewDataBinding {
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
  public final TextView valueText;

  /**
   * Bindable, so notifyPropertyChanged for this variable reaches observers; getSliderModel returns
   * null until a model is set.
   */
  @Bindable
  public SettingContentPercentageSlider mSliderModel;

  @Nullable
  public SettingContentPercentageSlider getSliderModel() {
    return mSliderModel;
  }

  /**
   * Views arrive in the order labelView, seekBar, titleText, rangeMaxText, rangeMinText,
   * valueText, extraText, which differs from the field declarations, so a caller must follow this
   * list.
   */
  public ItemContentSettingPercentageSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelView, SeekBar seekBar, TextView titleText,
      TextView rangeMaxText, TextView rangeMinText, TextView valueText, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraText = extraText;
    this.labelView = labelView;
    this.rangeMaxText = rangeMaxText;
    this.rangeMinText = rangeMinText;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
