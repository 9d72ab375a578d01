/*
 * Shows a StickerPackage's artist name and package name in a list row. setVariable stores the
 * package and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies and clears the
 * flags under the lock, then writes both texts whenever either bit is set. The thumbnail is held
 * but not written here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;

public class ItemStickerListRvBindingImpl extends ItemStickerListRvBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail is found by id, into slot 3; slots 0 to 2 come from layout tags.
        sViewsWithIds.put(R.id.sticker_image, 3);
    }

    public ItemStickerListRvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root layout, 1 the package name text, 2 the
        // artist name text and 3 the thumbnail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemStickerListRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The views found by tag have those tags cleared once captured; the thumbnail, found by
        // id, is left alone.
        this.rootLayout.setTag(null);
        this.artistName.setTag(null);
        this.packageNameText.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass write both texts even before a package is set, which leaves
        // them empty.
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
        // Any id other than 4 returns false; a value of another type throws ClassCastException at
        // the cast.
        if (4 == variableId) {
            this.mStickerPackage = (kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage) variable;
            synchronized(this) {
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the same lock keeps the bit from a setVariable made during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage stickerPackage = mStickerPackage;
        java.lang.String stickerPackageArtistName = null;
        java.lang.String stickerPackagePackageName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null package leaves both strings null, so the texts are cleared rather than
                // kept from an earlier row.
                if (stickerPackage != null) {
                    // read stickerPackage.artistName
                    stickerPackageArtistName = stickerPackage.getArtistName();
                    // read stickerPackage.packageName
                    stickerPackagePackageName = stickerPackage.getPackageName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, stickerPackageArtistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageNameText, stickerPackagePackageName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
