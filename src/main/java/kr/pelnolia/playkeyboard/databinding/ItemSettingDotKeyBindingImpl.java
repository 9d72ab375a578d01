/*
 * Shows one symbol in the dot-key cell's EditText. setItem stores the string, sets bit 0 of
 * mDirtyFlags and requests a rebind; executeBindings later clears the flags and writes mItem into
 * the field, and hasPendingBindings reports true while any flag bit is set. The constructor scans
 * the layout once for the root FrameLayout and the EditText and ends with invalidateAll, so a
 * first rebind is scheduled even if setItem is never called, and a null item then shows as empty
 * text.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_dot_key: its views by id, the cell's symbol into its field; the code reads the bound item through the getter.
 */
public class ItemSettingDotKeyBindingImpl extends ItemSettingDotKeyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array that mapBindings fills gets the view with id edit_text; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.edit_text, 1);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemSettingDotKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 matches the two slots the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemSettingDotKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards the all-ones start value, so bit 0 is left
                // as the only dirty bit.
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
        if (4 == variableId) {
            setItem((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable java.lang.String item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
        // the cell shows its symbol
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, mItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
