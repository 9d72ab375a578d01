/*
 * Binds the store-button item layout by pulling the button and the root ConstraintLayout out of
 * the inflated tree, and keeps a dirty-flag word guarded by the instance lock. The constructor
 * clears the root's tag, attaches this binding to the root and calls invalidateAll, which
 * schedules executeBindings. executeBindings only resets the flags, because no view here is
 * updated from the list-content model.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class ItemThemeRecommendStoreBtnBindingImpl extends ItemThemeRecommendStoreBtnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button is looked up by id and placed in slot 1 of the bindings array; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.btn_go_to_store, 1);
    }

    public ItemThemeRecommendStoreBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 covers the root slot and the button slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemThemeRecommendStoreBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.clThemeStore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all. It replaces the all-ones value the field
                // initializer set, which ran before this constructor body.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the value left by invalidateAll before the
            // first rebind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listContent == variableId) {
            setListContent((kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendStoreBtnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListContent(@Nullable kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendStoreBtnViewModel ListContent) {
        // Stores the model without setting a dirty bit or requesting a rebind, so assigning it
        // schedules no view update.
        this.mListContent = ListContent;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
