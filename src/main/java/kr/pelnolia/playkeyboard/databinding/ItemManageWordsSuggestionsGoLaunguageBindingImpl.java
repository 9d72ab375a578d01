/*
 * Holds a list item's views (a relative layout root, a constraint layout, a text view and an
 * indicator view) but binds no data into them. The one variable it accepts is cast and then
 * dropped, and executeBindings only clears the dirty flags. Construction fills a four-slot
 * bindings array with mapBindings, hands the views to the superclass, marks the binding dirty and
 * requests a rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

public class ItemManageWordsSuggestionsGoLaunguageBindingImpl extends ItemManageWordsSuggestionsGoLaunguageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the bindings array. Slot 0 is the root, which mapBindings
        // finds without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428561, 1);
        sViewsWithIds.put(2131429036, 2);
        sViewsWithIds.put(R.id.indicator_view, 3);
    }

    public ItemManageWordsSuggestionsGoLaunguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot per view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemManageWordsSuggestionsGoLaunguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tag mapBindings used to find the root, so the view no longer carries it once
        // resolved.
        this.goLanguageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is invalid. With no bound expressions it only keeps
                // hasPendingBindings true until the next executeBindings.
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
        // Only variable id 4 is recognised, and any other id returns false. A non-null value that
        // is not a Boolean throws ClassCastException.
        if (4 == variableId) {
            // the value is only type-checked, nothing is bound from it
            Boolean value = (Boolean) variable;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
