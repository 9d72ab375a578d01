/*
 * Binds a preview keyword string to its text view. setVariable stores the string, sets dirty bit
 * 0x1 and queues a rebind. executeBindings takes and clears the bits under the object's lock and
 * writes the text whenever bit 0x1 or 0x2 was set. The constructor locates the views with
 * mapBindings and ends with invalidateAll, so the text view is written on the first pass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBottomSheetMotionPreviewKeywordNoDeleteBindingImpl extends ItemBottomSheetMotionPreviewKeywordNoDeleteBinding {

    /**
     * keywordLayout is found by id and placed in slot 2. Slot 0 is the root and slot 1 is the
     * preview text view, taken from its layout tag, so the array size is 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.keywordLayout, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemBottomSheetMotionPreviewKeywordNoDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemBottomSheetMotionPreviewKeywordNoDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewKeywordText.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with 0x2 and queues the first pass.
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
        // Other ids return false. A value for id 4 that is not a String throws ClassCastException.
        if (4 == variableId) {
            this.mPreviewKeyword = (String) variable;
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
        // No observable fields are tracked, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock keeps any bit set by a concurrent setVariable for
            // the next pass.
            mDirtyFlags = 0;
        }
        String previewKeyword = mPreviewKeyword;
        // Example: setVariable(4, "hi") leaves 0x1, which passes the 0x3 mask, so "hi" is written.
        // The first pass after construction sees 0x2 and writes the field, which is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.previewKeywordText, previewKeyword);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): previewKeyword
        flag 1 (0x2L): null
    flag mapping end*/
}
