/*
 * Exposes the views of a header row (an icon image, a container layout and a title text) and a
 * bindable header view model. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and keeps those three views as fields.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel;

public abstract class ItemMyThemeUsingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the implementation's setVariable, which then rebinds the title text from it.
   */
  @Bindable
  public MyThemeUsingHeaderViewModel viewModel;

  public ItemMyThemeUsingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView rootHeaderLayout, ImageView iconImage,
      ConstraintLayout containerLayout, TextView clickEvent, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }
}
