/*
 * Holds the icon and title views of a bottom sheet row as final fields, plus the row's item. The
 * subclass fills the item through setVariable and applies it to these two views when it rebinds.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.BottomSheetItemViewModel;

/**
 * A bottom sheet menu row: the item's icon and title.
 */
public abstract class ItemBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Null until an item is set; a null item blanks both views on the next pass.
   */
  @Nullable
  protected BottomSheetItemViewModel mItem;

  protected ItemBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
