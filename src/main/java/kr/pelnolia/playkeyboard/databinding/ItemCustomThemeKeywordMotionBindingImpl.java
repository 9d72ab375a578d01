/*
 * Binds a keyword motion row. The constructor looks up keyword_image and rv_keyword_motion by id
 * into a three-slot array and tags the root, and setVariable stores a KeywordMotionViewModel and
 * flags a rebind. The bind pass only clears the flag, so no view is written here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.KeywordMotionViewModel;

/**
 * The listContent variable (BR.listContent) is kept for the code that reads it. The views code reads are looked up by id, the root by its tag.
 */
public class ItemCustomThemeKeywordMotionBindingImpl extends ItemCustomThemeKeywordMotionBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.keyword_image, 1);
    // Slots 1 and 2 must match the private constructor's casts: ImageView, then RecyclerView.
    sViewsWithIds.put(R.id.rv_keyword_motion, 2);
  }

  /**
   * Starts all-ones; the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1;

  public ItemCustomThemeKeywordMotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root, image, list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemCustomThemeKeywordMotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[2]);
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
    // Only BR.listContent is accepted; any other id returns false and changes nothing.
    if (BR.listContent == variableId) {
      listContent = (KeywordMotionViewModel) variable;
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
    synchronized (this) {
      // Clearing is the whole pass, so hasPendingBindings is false right after it.
      mDirtyFlags = 0;
    }
  }
}
