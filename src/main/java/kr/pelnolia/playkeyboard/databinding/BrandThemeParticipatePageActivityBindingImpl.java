/*
 * Builds the participation page binding from an inflated tree with a FrameLayout root and five
 * id-bearing views. mapBindings fills a 6-slot array from sViewsWithIds, and since the slots were
 * numbered in the superclass's parameter order, the private constructor casts them straight
 * through. No variable is bound, so the rebind cycle only sets and clears mDirtyFlags.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds brand_theme_participate_page_activity: views by id only.
 */
public class BrandThemeParticipatePageActivityBindingImpl extends BrandThemeParticipatePageActivityBinding  {

    /**
     * Slot numbers match the superclass's parameter order, unlike the register and web view
     * tables.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.join_button, 1);
        sViewsWithIds.put(R.id.rv_participate_page, 2);
        sViewsWithIds.put(R.id.shimmer_layout, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.back_button, 5);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public BrandThemeParticipatePageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BrandThemeParticipatePageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] to bindings[5] in order; each cast must match the widget in the layout.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (RecyclerView) bindings[2]
            , (ShimmerFrameLayout) bindings[3]
            , (TextView) bindings[4]
            , (Toolbar) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 1 replaces the all-ones start value.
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
        // Reports any id as set without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
