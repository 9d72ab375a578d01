/*
 * Binds a default motion row. The constructor maps the root and motion_list into a two-slot array,
 * and setVariable stores a DefaultMotionViewModel and schedules a rebind. The bind pass only
 * clears the dirty flag, so no view is written here; the RecyclerView is exposed as motionList.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.DefaultMotionViewModel;

/**
 * The listContent variable (BR.listContent) is kept for the code that reads it. The views code reads are looked up by id, the root by its tag.
 */
public class ItemCustomThemeDefaultMotionBindingImpl extends ItemCustomThemeDefaultMotionBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps to slot 1, which the private constructor casts to RecyclerView, so motion_list must be
    // one.
    sViewsWithIds.put(R.id.motion_list, 1);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1;

  public ItemCustomThemeDefaultMotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemCustomThemeDefaultMotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false without touching the model or the flag.
    if (BR.listContent == variableId) {
      listContent = (DefaultMotionViewModel) variable;
      synchronized (this) {
        mDirtyFlags = 1;
      }
      notifyPropertyChanged(BR.listContent);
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
    // Resetting the flag is the whole pass, so hasPendingBindings turns false after each run.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
