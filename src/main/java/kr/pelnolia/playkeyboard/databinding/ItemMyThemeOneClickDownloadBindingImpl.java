/*
 * Wires the one-click download item's root constraint layout and button text view but binds no
 * data. setVariable only type-checks the view model it is given, and executeBindings just clears
 * the dirty flags. Construction maps two slots, keeps the root as mboundView0, clears its tag,
 * marks the binding dirty and requests a rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeOneClickDownloadViewModel;

public class ItemMyThemeOneClickDownloadBindingImpl extends ItemMyThemeOneClickDownloadBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the button text has an id entry; slot 0, the root, is found by mapBindings itself.
    sViewsWithIds.put(R.id.my_theme_item_button_text, 1);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public ItemMyThemeOneClickDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root and the button text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ItemMyThemeOneClickDownloadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 keeps hasPendingBindings true until executeBindings clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other variable ids return false. A non-null value that is not a
    // MyThemeOneClickDownloadViewModel throws ClassCastException, while null is accepted.
    if (4 == variableId) {
      // the value is only type-checked, nothing is bound from it
      MyThemeOneClickDownloadViewModel viewModel = (MyThemeOneClickDownloadViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
