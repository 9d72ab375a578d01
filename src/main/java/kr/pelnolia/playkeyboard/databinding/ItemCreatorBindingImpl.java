/*
 * Keeps a creator chip in step with its view model. setVariable stores the model and sets bit 0,
 * and invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock, then
 * writes the name and selection. The model's fields are read directly, so later changes to them
 * show only after another setVariable or invalidateAll.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.MyThemeCreatorViewModel;

/**
 * Binds the view model (variable 4, the id the adapter passes): the chip shows the creator's name and is selected
 * while the creator is.
 */
public class ItemCreatorBindingImpl extends ItemCreatorBinding {

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with bit 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCreatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No ids are mapped: slot 0 is the root and slot 1 the tagged text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemCreatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (4 == variableId) {
      this.viewModel = (MyThemeCreatorViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyThemeCreatorViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, viewModel != null ? viewModel.creatorName : null);
      // A null model leaves the chip unselected as well as blank.
      this.textView.setSelected(viewModel != null && viewModel.selected);
    }
  }
}
