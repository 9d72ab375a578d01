/*
 * Builds the list screen binding from a ConstraintLayout root. Fifteen layout ids get slots 1 to
 * 15, mapBindings fills a sixteen-slot array, and the private constructor casts each slot to its
 * view type and passes it to the base constructor by position. The screen binds no variables, so
 * the dirty flag only signals that a rebind is queued, and executeBindings just clears it.
 */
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

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.common.ui.layout.VerticalSwipeRefreshLayout;

public class FragmentMythemeBindingImpl extends FragmentMythemeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each slot must be unique and below 16; the constructor below relies on these exact
        // numbers, so changing one means changing the matching bindings[] index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_setting_title_text, 2);
        sViewsWithIds.put(R.id.my_theme_swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.theme_recycler_view, 4);
        sViewsWithIds.put(R.id.my_theme_header_layout, 5);
        sViewsWithIds.put(R.id.my_theme_search_input, 6);
        sViewsWithIds.put(R.id.my_theme_app_bar_title, 7);
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.my_theme_top, 9);
        sViewsWithIds.put(R.id.my_theme_body_layout, 10);
        sViewsWithIds.put(R.id.my_theme_loading, 11);
        sViewsWithIds.put(R.id.my_theme_subtitle_text, 12);
        sViewsWithIds.put(R.id.my_theme_empty_text, 13);
        sViewsWithIds.put(R.id.my_theme_content_layout, 14);
        sViewsWithIds.put(R.id.my_theme_empty_image, 15);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentMythemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the largest slot (15) plus one, leaving index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentMythemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order, e.g. bindings[8]
        // (app_bar_layout) comes first and bindings[13] (my_theme_empty_text) last; toolbar (1)
        // and my_theme_top (9) are both Toolbars, so a swapped index would still compile.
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
        // Overwrites the all-ones initial flags with 0x1 and schedules the first binding pass.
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
            // Checked under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps nothing, since no variable fields exist.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
