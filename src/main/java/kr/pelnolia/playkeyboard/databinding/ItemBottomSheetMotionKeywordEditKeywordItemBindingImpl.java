/*
 * Binds a keyword string to the row's text view. setVariable stores the string, raises dirty bit
 * 0x1 and schedules a rebind. executeBindings then takes and clears the bits under the object's
 * lock and writes the text when bit 0x1 or 0x2 is set. The constructor locates the views with
 * mapBindings and calls invalidateAll, so the first pass writes the text.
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

public class ItemBottomSheetMotionKeywordEditKeywordItemBindingImpl extends ItemBottomSheetMotionKeywordEditKeywordItemBinding {

    /**
     * Maps layout ids to slots in the bindings array: keywordLayout goes to slot 2 and keywordIcon
     * to slot 3. Slot 0 holds the root and slot 1 the text view, which is found through its layout
     * tag; this is why mapBindings is given a size of 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.keywordLayout, 2);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.keywordIcon, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemBottomSheetMotionKeywordEditKeywordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemBottomSheetMotionKeywordEditKeywordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            );
        this.keywordText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run at this point, so this call replaces the all-ones
        // start value with 0x2 and queues the first pass.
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
        // Any other id returns false and changes nothing. A value for id 4 that is not a String
        // throws ClassCastException.
        if (4 == variableId) {
            this.mKeyword = (String) variable;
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
        // No observable fields are registered (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock means a bit set by a concurrent setVariable
            // survives for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String keyword = mKeyword;
        // Example: after setVariable the snapshot is 0x1, and after construction it is 0x2. Either
        // one passes the 0x3 mask, and the current mKeyword is written, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.keywordText, keyword);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyword
        flag 1 (0x2L): null
    flag mapping end*/
}
