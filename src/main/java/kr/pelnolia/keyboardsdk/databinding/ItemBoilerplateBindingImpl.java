/*
 * Concrete binding for item_boilerplate that writes the AutoText's text into tvBoilerplate. The
 * constructor maps the layout's views into a three-slot array, drops their lookup tags and marks
 * the binding for a full refresh. setListContent sets a dirty bit and schedules a rebind.
 * executeBindings then takes a snapshot of the bits, clears them under the lock and updates the
 * text when either bit was set. mDirtyFlags is the state these paths share, and every access to it
 * is guarded by synchronized(this).
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.autotext.AutoText;

public class ItemBoilerplateBindingImpl extends ItemBoilerplateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by tag: vr_boilerplate fills slot 2. Slot 0, the root, and
        // slot 1, the text view, are located through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vr_boilerplate, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBoilerplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is tvBoilerplate and 2 is vrBoilerplate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBoilerplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used for lookup, now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.tvBoilerplate.setTag(null);
        setRootTag(root);
        // Without this the first bind would leave the text untouched until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the value, so the field's all-ones initial value is
                // replaced by the invalidate bit 0x2 alone.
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
        // Only the listContent id is accepted and any other id returns false. A value that is not
        // an AutoText fails the cast with a ClassCastException.
        if (BR.listContent == variableId) {
            setListContent((AutoText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListContent(@Nullable AutoText ListContent) {
        this.mListContent = ListContent;
        synchronized(this) {
            // Bit 0x1 marks the variable as changed. If the constructor's 0x2 is still pending,
            // the word becomes 0x3 and a single rebind handles both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listContent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting in one locked step means a change that arrives during the view
            // update sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listContentText = null;
        kr.pelnolia.keyboardsdk.feature.autotext.AutoText listContent = mListContent;

        // The mask 0x3 covers both bits, so a new variable or a full invalidation each refresh the
        // text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null AutoText leaves listContentText null, and the view is then given null
                // text.
                if (listContent != null) {
                    // read listContent.text
                    listContentText = listContent.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoilerplate, listContentText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listContent
        flag 1 (0x2L): null
    flag mapping end*/
}
