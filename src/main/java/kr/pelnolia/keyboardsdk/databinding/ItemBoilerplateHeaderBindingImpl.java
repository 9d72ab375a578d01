/*
 * Concrete binding for item_boilerplate_header that holds a String but writes nothing to its
 * views. The constructor maps the root and both text views into a three-slot array and marks the
 * binding dirty. executeBindings only clears that flag word. setListContent stores the String
 * without setting a flag or scheduling a rebind. The dirty word therefore only tells
 * hasPendingBindings whether a pass is outstanding, and every access to it happens under
 * synchronized(this).
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class ItemBoilerplateHeaderBindingImpl extends ItemBoilerplateHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both text views are found by id: tv_ad_reason fills slot 1 and tv_title fills slot 2.
        // Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ad_reason, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBoilerplateHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 is tvAdReason and 2 is tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBoilerplateHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's lookup tag is cleared, because the text views were found by id and carry
        // no such tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0x2, so hasPendingBindings reports
                // true until executeBindings runs.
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
        // The listContent id is accepted and any other id returns false. A non-String value fails
        // the cast with a ClassCastException.
        if (BR.listContent == variableId) {
            setListContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListContent(@Nullable String ListContent) {
        // Stores the value only: no dirty bit, no property notification and no rebind request, so
        // the views and hasPendingBindings stay as they were.
        this.mListContent = ListContent;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is read or written to the views here; the pass only clears the pending bits.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listContent
        flag 1 (0x2L): null
    flag mapping end*/
}
