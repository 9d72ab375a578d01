/*
 * Declares the fields the header's binding fills: the secondaryText view found by id, and the
 * nullable view model whose title the subclass writes into the layout's tagged text view.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionHeader;

/**
 * The keyword sheet's header row: its title and the add button.
 */
public abstract class ItemBottomSheetEditKeywordHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView secondaryText;

  @Bindable
  @Nullable
  public BottomSheetLiveThemeMotionHeader viewModel;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding; the subclass
   * supplies secondaryText from slot 2 of its mapped bindings array.
   */
  public ItemBottomSheetEditKeywordHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryText = secondaryText;
  }
}
