/*
 * Maps a single child into slot 1, hands it to the base class as a TextView and schedules a first
 * pass. setVariable accepts id 4 as an Integer but binds it to no view, so executeBindings only
 * clears the dirty flag and no view content changes.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import org.pytorch.R;

public class ItemAddLanguageDescriptionBindingImpl extends ItemAddLanguageDescriptionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // One id maps to slot 1; with the root in slot 0, the array size is 2.
        sViewsWithIds.put(R.id.title, 1);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemAddLanguageDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemAddLanguageDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-rebind bit, which executeBindings clears without
                // binding anything.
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
        // A value of any type other than Integer throws ClassCastException at the cast; null
        // passes.
        if (4 == variableId) {
            // the value is accepted but not bound to any view
            Integer value = (Integer) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all flags, so hasPendingBindings is false afterward.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
