/*
 * Declares the two text views and the bindable DesignStoryViewModel of a design story row; a
 * subclass maps the views and fills them from the model's title and content.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.DesignStoryViewModel;

public abstract class ItemThemeInfoDesignStoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Set by the subclass for variable id 4; no getter is declared here.
   */
  @Bindable
  public DesignStoryViewModel mViewModel;

  public ItemThemeInfoDesignStoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
