/*
 * Binds a bottom sheet row's item to its icon and title, driven by two dirty bits: setVariable
 * sets 0x1 when the item changes and invalidateAll sets 0x2. executeBindings snapshots and clears
 * both bits under the lock, then writes the item's drawable and title when either bit is set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.BottomSheetItemViewModel;

/**
 * Binds the item (variable 4, the id the adapters pass) to the icon and the title; the views are found by their
 * binding tags.
 */
public class ItemBottomSheetBindingImpl extends ItemBottomSheetBinding {

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots with no id table, so slots 1 and 2 come only from the views' binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // The binding tags are needed only by mapBindings, so they are cleared once the views are
    // mapped.
    this.iconImage.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2, dropping a pending 0x1; both bits lead to the same branch in executeBindings,
      // so no update is lost.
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
      this.mItem = (BottomSheetItemViewModel) variable;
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
    BottomSheetItemViewModel item = mItem;
    // Example: after setVariable(4, item) the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so both
    // views are set. A null item passes a null drawable and null text.
    if ((dirtyFlags & 0x3L) != 0) {
      String title = item != null ? item.title : null;
      Drawable drawable = item != null ? item.drawable : null;
      ImageViewBindingAdapter.setImageDrawable(this.iconImage, drawable);
      TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
}
