/*
 * Binds the text emoji palette layout. It finds the TextView and RecyclerView by id, holds the
 * RelativeLayout root privately, and keeps one dirty bit guarded by synchronized blocks.
 * Construction ends with invalidateAll, which marks the binding dirty and requests a rebind. The
 * resulting executeBindings pass only clears the flag, because there are no expressions to
 * evaluate.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

public class LayoutKeyboardTextEmojiPaletteBindingImpl extends LayoutKeyboardTextEmojiPaletteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the TextView and slot 2 the RecyclerView; slot 0 is left for the root
        // view.
        sViewsWithIds.put(R.id.text_no_recent, 1);
        sViewsWithIds.put(R.id.rv_text_emoji, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutKeyboardTextEmojiPaletteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 3 matches the root plus the two views registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutKeyboardTextEmojiPaletteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once the root is mapped, and then setRootTag links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the sole flag because no variables exist; it overwrites the all-ones
                // field initializer.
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
        // Every variable id is reported as set, though nothing is stored.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
