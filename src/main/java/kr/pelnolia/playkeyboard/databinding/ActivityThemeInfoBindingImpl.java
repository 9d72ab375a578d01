/*
 * Wraps an inflated activity_theme_info view tree so callers reach its 29 id-bearing views as
 * typed fields instead of searching the tree for each one. The public constructor walks the tree
 * once through mapBindings, which fills a 30-slot array using the id-to-slot table; the private
 * constructor casts each slot and passes it to the superclass, keeping slot 0, the root
 * FrameLayout, for itself. No variable is read, so the rebind cycle only moves mDirtyFlags:
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import kr.pelnolia.playkeyboard.R;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Binds activity_theme_info: views by id only.
 */
public class ActivityThemeInfoBindingImpl extends ActivityThemeInfoBinding  {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 1 to 29 follow the id
     * names alphabetically, and slot 0 is left for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_fab, 1);
        sViewsWithIds.put(R.id.banner_layout, 2);
        sViewsWithIds.put(R.id.bottom_shimmer_layout, 3);
        sViewsWithIds.put(R.id.btn_comment, 4);
        sViewsWithIds.put(R.id.btn_plz_gift, 5);
        sViewsWithIds.put(R.id.btn_send_gift, 6);
        sViewsWithIds.put(R.id.confetti_view, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.counter_text, 9);
        sViewsWithIds.put(R.id.date_text, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.edit_comment, 12);
        sViewsWithIds.put(R.id.email_input, 13);
        sViewsWithIds.put(R.id.empty_layout, 14);
        sViewsWithIds.put(R.id.et_test_zone, 15);
        sViewsWithIds.put(R.id.fab_dim, 16);
        sViewsWithIds.put(R.id.fab_gift, 17);
        sViewsWithIds.put(R.id.footer_layout, 18);
        sViewsWithIds.put(R.id.header_title, 19);
        sViewsWithIds.put(R.id.list_layout, 20);
        sViewsWithIds.put(R.id.loading_view, 21);
        sViewsWithIds.put(R.id.name_input, 22);
        sViewsWithIds.put(R.id.progress_layout, 23);
        sViewsWithIds.put(R.id.recycler, 24);
        sViewsWithIds.put(R.id.recycler_view, 25);
        sViewsWithIds.put(R.id.status_text, 26);
        sViewsWithIds.put(R.id.subtitle, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.top_shimmer_layout, 29);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ActivityThemeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 must be larger than the highest slot in sViewsWithIds (29), since slot 29 needs
        // index 29 to exist; the null passes no included sub-layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private ActivityThemeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Each cast has to match the widget type
        // in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (ShimmerFrameLayout) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (KonfettiView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (EditText) bindings[12]
            , (EditText) bindings[13]
            , (View) bindings[14]
            , (EditText) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (TextView) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (EditText) bindings[22]
            , (View) bindings[23]
            , (RecyclerView) bindings[24]
            , (RecyclerView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (Toolbar) bindings[28]
            , (ShimmerFrameLayout) bindings[29]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                // Bit 1 is the only flag used; it replaces the all-ones value the field starts
                // with.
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
     * Reports any id and value as set but stores nothing, since executeBindings reads no variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0 nothing is observed, so no change can request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes no view; it only marks the pending pass as done, which makes hasPendingBindings
     * return false.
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
