/*
 * Declares the alpha row's fields: the seek bar located by id, and the bindable listContent
 * ColorAlphaSliderViewModel. The subclass stores the model but sets nothing on the seek bar from
 * it.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorAlphaSliderViewModel;

/**
 * A custom theme alpha slider row.
 */
public abstract class ItemCustomThemeColorAlphaBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar alphaSlider;

  @Bindable
  public ColorAlphaSliderViewModel listContent;

  protected ItemCustomThemeColorAlphaBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar alphaSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaSlider = alphaSlider;
  }
}
