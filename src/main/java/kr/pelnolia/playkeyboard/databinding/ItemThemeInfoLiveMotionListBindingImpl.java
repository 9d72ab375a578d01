/*
 * The constructor maps one root slot and passes null to the parent for its view argument. Setting
 * BR.keyword stores the MotionKeyword in mKeyword, marks the binding dirty, notifies listeners and
 * requests a rebind; executeBindings only clears the flag, so no view is written from the keyword.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.MotionKeyword;

/**
 * The keyword variable (BR.keyword) is kept for the code that reads it. No code reads the motion image view,
 * which the layout does not hold: only the root, found by its tag.
 */
public class ItemThemeInfoLiveMotionListBindingImpl extends ItemThemeInfoLiveMotionListBinding {

  /**
   * -1 sets every bit until the constructor's invalidateAll makes it 1; any nonzero value means a
   * bind is pending.
   */
  private long mDirtyFlags = -1;

  public ItemThemeInfoLiveMotionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemThemeInfoLiveMotionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock as the writers.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false with nothing stored.
    if (BR.keyword == variableId) {
      mKeyword = (MotionKeyword) variable;
      synchronized (this) {
        mDirtyFlags = 1;
      }
      notifyPropertyChanged(BR.keyword);
      requestRebind();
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
