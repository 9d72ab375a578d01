/*
 * Declares the brightness row's fields: the seek bar found by its id, and the bindable listContent
 * ColorBrightnessSliderViewModel. The subclass keeps the model in this field but writes nothing
 * from it into the seek bar.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorBrightnessSliderViewModel;

/**
 * A custom theme brightness slider row.
 */
public abstract class ItemCustomThemeColorBrightnessBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar brightnessSlider;

  @Bindable
  public ColorBrightnessSliderViewModel listContent;

  protected ItemCustomThemeColorBrightnessBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar brightnessSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSlider = brightnessSlider;
  }
}
