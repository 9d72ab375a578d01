/*
 * Locates the image view in a ConstraintLayout root through a one-entry id table and hands it to
 * the base class, keeping the root as mboundView0. With no variables or observables, the dirty
 * flag set by invalidateAll is only a pending-rebind marker that executeBindings clears.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

public class FragmentImageOnBoardingBindingImpl extends FragmentImageOnBoardingBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is read back as bindings[1] in the private constructor.
        sViewsWithIds.put(R.id.image_view, 1);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentImageOnBoardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root, index 1 for the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentImageOnBoardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Slot 0 holds the root; the cast throws if the root is not a ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer's all-ones value, which it narrows to 0x1 before
        // requesting a rebind.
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
            // Any non-zero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is applied to views; only the pending bit is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
