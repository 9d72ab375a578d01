/*
 * Binds one motion cell with no variables: the constructor finds motion_image by id in a two-slot
 * array and tags the root, and every bind pass is empty.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

/**
 * No bound variables: the views code reads are looked up by id, the root by its tag.
 */
public class ItemCustomThemeDefaultMotionRvBindingImpl extends ItemCustomThemeDefaultMotionRvBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1, which the private constructor casts to ImageView.
    sViewsWithIds.put(R.id.motion_image, 1);
  }

  public ItemCustomThemeDefaultMotionRvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemCustomThemeDefaultMotionRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Schedules a pass with no dirty state to set; that pass does nothing.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, as nothing here can go stale.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every id, so setting any variable on this binding returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
