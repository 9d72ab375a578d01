/*
 * Shows a sticker package's name and artist in a list row; the image views are only exposed.
 * setVariable stores the view model and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings then takes and clears the flags under the lock. If either bit
 * was set, it reads both strings from the view model and writes them to the two text views.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel;
import kr.pelnolia.playkeyboard.R;

public class ItemMyStickerRvBindingImpl extends ItemMyStickerRvBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only views without bound expressions are listed here. Slots 1 and 2 (name and artist text)
    // are found by their binding tags instead.
    sViewsWithIds.put(R.id.sticker_image, 3);
    sViewsWithIds.put(R.id.sticker_layout, 4);
    sViewsWithIds.put(R.id.item_my_sticker_rv_preview_image, 5);
    sViewsWithIds.put(R.id.package_icon, 6);
  }

  public ItemMyStickerRvBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ItemMyStickerRvBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the tags mapBindings used to locate the root and the two bound text views.
    this.rootLayout.setTag(null);
    this.artistText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // Runs after the field initializers, so the all-ones start value of mDirtyFlags is replaced by
    // 0x2 before any rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (4 == variableId) {
      this.viewModel = (StickerPackageViewModel) variable;
      synchronized(this) {
        // The OR keeps a pending 0x2 from invalidateAll, so both causes survive until
        // executeBindings.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy-and-clear under the lock: a change flagged while the views are being written sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StickerPackageViewModel viewModel = this.viewModel;
    String stringViewModelGetPackageArtist = null;
    String stringViewModelGetPackageName = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model both strings stay null, and the two texts are set to null, which
        // clears them.
        if (viewModel != null) {
          // read viewModel.packageName
          stringViewModelGetPackageName = viewModel.getPackageName();
          // read viewModel.packageArtist
          stringViewModelGetPackageArtist = viewModel.getPackageArtist();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.artistText, stringViewModelGetPackageArtist);
      TextViewBindingAdapter.setText(this.nameText, stringViewModelGetPackageName);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
