/*
 * Concrete footer binding. mapBindings collects the root FrameLayout and the progress bar into a
 * two-slot array, and the constructor hands the bar to the base class. A single dirty bit tracks
 * whether a binding pass is still due, and because there are no variables, executeBindings only
 * clears that bit.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_loading_recycler_footer: views by id only.
 */
public class ItemLoadingRecyclerFooterBindingImpl extends ItemLoadingRecyclerFooterBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the progress bar in slot 1 of the bindings array. Slot 0 is the root, which is why
        // size 2 is passed to mapBindings.
        sViewsWithIds.put(R.id.progress_bar, 1);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    /**
     * The casts require the root to be a FrameLayout and the progress_bar view to be a
     * ProgressBar.
     */
    public ItemLoadingRecyclerFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemLoadingRecyclerFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The field initializer first sets mDirtyFlags to all ones, then the constructor's call here
     * narrows it to 0x1. The flag stays nonzero, and hasPendingBindings reports true, until
     * executeBindings resets it to 0.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id and returns true, although it stores nothing and marks nothing
     * dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resetting the flag to 0 under the same lock as invalidateAll ends the pending state. There
     * are no views to update.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
