/*
 * Finds the layout's seven child views by id, casts each one to its type, hands them to the base
 * class and schedules a first pass. With no layout variables, the dirty flag carries only the
 * full-rebind bit, and executeBindings just clears it so that hasPendingBindings turns false.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.jetradarmobile.snowfall.SnowfallView;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.common.ui.layout.VerticalSwipeRefreshLayout;

public class FragmentStoreBindingImpl extends FragmentStoreBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 7 of the bindings array; slot 0 is the root, hence the size of 8
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.left_icon, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.snowfall, 6);
        sViewsWithIds.put(R.id.right_icon, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: app bar from slot 2, left icon 4, right icon 7,
        // snowfall 6, web view 5, refresh layout 1, toolbar 3.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (SnowfallView) bindings[6]
            , (WebView) bindings[5]
            , (VerticalSwipeRefreshLayout) bindings[1]
            , (Toolbar) bindings[3]
            );
        // The root ConstraintLayout sits in slot 0 and gets its own field here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones initial value so that only bit 0 is set.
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
        // No variables exist, so any id is accepted without effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate; clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // bit 0: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
