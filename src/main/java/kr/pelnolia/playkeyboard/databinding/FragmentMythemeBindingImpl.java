package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kr.pelnolia.playkeyboard.common.ui.layout.VerticalSwipeRefreshLayout;

public class FragmentMythemeBindingImpl extends FragmentMythemeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 15 come from view ids. With the root in slot 0, this gives the size 16 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131429094, 1);
        sViewsWithIds.put(2131429064, 2);
        sViewsWithIds.put(2131428580, 3);
        sViewsWithIds.put(2131428802, 4);
        sViewsWithIds.put(2131428581, 5);
        sViewsWithIds.put(2131428276, 6);
        sViewsWithIds.put(2131427545, 7);
        sViewsWithIds.put(2131427450, 8);
        sViewsWithIds.put(2131429101, 9);
        sViewsWithIds.put(2131428742, 10);
        sViewsWithIds.put(2131428790, 11);
        sViewsWithIds.put(2131429031, 12);
        sViewsWithIds.put(2131429216, 13);
        sViewsWithIds.put(2131428126, 14);
        sViewsWithIds.put(2131428761, 15);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentMythemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentMythemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: the app bar layout is slot 8, the title
        // text slot 2 and the toolbar slot 1. Any slot change must match the id map above.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[8]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[14]
            , (EditText) bindings[6]
            , (VerticalSwipeRefreshLayout) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[10]
            , (ProgressBar) bindings[15]
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (Toolbar) bindings[9]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested bind sees a fully built
        // object.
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
            // Nothing is bound. Clearing the flags is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
