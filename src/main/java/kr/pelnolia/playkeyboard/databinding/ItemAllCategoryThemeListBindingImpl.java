/*
 * Creates a list row binding that maps three slots, the root plus the icon and count views by id.
 * Only those two views go to the superclass; every other view argument is null. It accepts one
 * variable, the view model, and setting it marks the binding dirty, announces the change and
 * requests a rebind. executeBindings only clears the flag, so no view is written from the model.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.AllThemeListViewModel;

/**
 * The viewModel variable (BR.viewModel) is kept for the code that reads it. Of the views, the icon and the count
 * are read by code and looked up by id; the layout holds no other.
 */
public class ItemAllCategoryThemeListBindingImpl extends ItemAllCategoryThemeListBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.count, 2);
  }

  private long mDirtyFlags = -1;

  public ItemAllCategoryThemeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemAllCategoryThemeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must be an ImageView and slot 2 a TextView for these casts to hold.
    super(bindingComponent, root, 0, null, null, null, null, (ImageView) bindings[1], null, null, null, null, null,
        null, null, (TextView) bindings[2]);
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
    // Any other id falls through to false, telling the caller the variable was not taken.
    if (BR.viewModel == variableId) {
      mViewModel = (AllThemeListViewModel) variable;
      synchronized (this) {
        // Assigns 1 rather than OR-ing a bit, the same value invalidateAll uses, since a single
        // bit covers every change.
        mDirtyFlags = 1;
      }
      notifyPropertyChanged(BR.viewModel);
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
