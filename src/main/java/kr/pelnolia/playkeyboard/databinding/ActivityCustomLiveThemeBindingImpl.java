/*
 * Builds the live-theme customise binding from an inflated root. One walk of the view tree finds
 * the three id-bearing views and the root LinearLayout, and the parent binding then stores the
 * three views. With no variables or observed fields, the dirty-flag word is the only state:
 * invalidateAll raises one bit and schedules a rebind, and executeBindings clears it.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.R;

/**
 * Binds a layout with no variables, so executeBindings only resets the dirty flags.
 */
public class ActivityCustomLiveThemeBindingImpl extends ActivityCustomLiveThemeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.rv_make_my_theme, 2);
        sViewsWithIds.put(R.id.text_view, 3);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityCustomLiveThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above. There are no included layouts, hence
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityCustomLiveThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root's tag is cleared and then replaced by setRootTag, which attaches this binding
        // to the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
