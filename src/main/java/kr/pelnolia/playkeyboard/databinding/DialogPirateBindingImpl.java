/*
 * Creates the pirate dialog binding from a four-slot array. mapBindings puts the root at slot 0
 * and the views with ids paper_container, rock_container and scissor_container at slots 1 to 3,
 * which become primaryText, secondaryText and tertiaryText in that order. The binding takes no
 * variables, so its dirty flag only marks a pending rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogPirateBindingImpl extends DialogPirateBinding {
    /** Slot 0 is the root (found by its layout tag); the views follow by id. */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.paper_container, 1);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.rock_container, 2);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.scissor_container, 3);
    }

    public DialogPirateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, for the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogPirateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view found by id is cast to TextView, so the view carrying each of these ids must
        // be a TextView or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent with
        // the last request.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
