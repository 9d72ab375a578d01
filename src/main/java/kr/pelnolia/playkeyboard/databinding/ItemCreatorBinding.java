/*
 * Declares the chip's one tagged text view and the view model field that the subclass reads the
 * creator name and selection state from. A null model gives a blank, unselected chip.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.MyThemeCreatorViewModel;

/**
 * A creator chip of the my-theme filter dialog.
 */
public abstract class ItemCreatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Nullable
  public MyThemeCreatorViewModel viewModel;

  protected ItemCreatorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
