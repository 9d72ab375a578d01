/*
 * Locates the RecyclerView and root layout and accepts a keywords object, but binds nothing.
 * setVariable only stores the reference, and executeBindings only clears the dirty bits. As a
 * result, the dirty state only affects what hasPendingBindings reports.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionKeywords;

public class ItemBottomSheetMotionKeywordEditKeywordsBindingImpl extends ItemBottomSheetMotionKeywordEditKeywordsBinding {

    /**
     * keywordList is found by id and placed in slot 1. The root takes slot 0, so mapBindings is
     * given a size of 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.keywordList, 1);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemBottomSheetMotionKeywordEditKeywordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemBottomSheetMotionKeywordEditKeywordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and queues a pass, which does nothing but
        // clear that bit.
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
        // Stores the value without setting a dirty bit, notifying or requesting a rebind, so
        // hasPendingBindings is not affected. A value of another type throws ClassCastException,
        // and any other id returns false.
        if (4 == variableId) {
            this.mKeywords = (BottomSheetLiveThemeMotionKeywords) variable;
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
        synchronized(this) {
            // No view is written. After this, hasPendingBindings returns false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keywords
        flag 1 (0x2L): null
    flag mapping end*/
}
