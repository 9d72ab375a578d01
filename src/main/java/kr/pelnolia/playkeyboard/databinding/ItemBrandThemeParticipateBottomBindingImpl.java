/*
 * Locates the bottom text view and root layout, and binds no data. setVariable accepts id 4 only
 * to cast the value to BrandThemeParticipateBottomViewModel. executeBindings only clears the dirty
 * bits, so the dirty state serves only hasPendingBindings.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateBottomViewModel;

public class ItemBrandThemeParticipateBottomBindingImpl extends ItemBrandThemeParticipateBottomBinding  {

    /**
     * bottomText is found by id and placed in slot 1. The root takes slot 0, so the array size is
     * 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.bottomText, 1);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemBrandThemeParticipateBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemBrandThemeParticipateBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so hasPendingBindings is true until the
        // queued pass runs.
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
        // A value of the wrong type throws ClassCastException from the cast. A null passes the
        // cast and the method still returns true. Other ids return false.
        if (4 == variableId) {
            // the view model is only type-checked, this layout keeps no reference to it
            BrandThemeParticipateBottomViewModel viewModel = (BrandThemeParticipateBottomViewModel) variable;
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
            // No view is touched; the pass only resets the bits to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
