/*
 * The constructor maps two slots, hands the EditText in slot 1 to the parent, keeps the
 * FrameLayout root and forces a first bind. setItem, or setVariable with id 4, stores the item and
 * sets bit 0x1; invalidateAll sets bit 0x2; executeBindings copies the item's label into the
 * EditText when either bit was pending.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_shortcut: its views by id, and the item's label into label_edit when the item changes.
 */
public class ItemSettingShortcutBindingImpl extends ItemSettingShortcutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_edit, 1);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemSettingShortcutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: root at 0, label_edit at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemSettingShortcutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Assignment replaces any pending bit with 0x2, which still passes the 0x3 mask in
                // executeBindings.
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
        // Other ids return false without touching state.
        if (4 == variableId) {
            setItem((kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey item) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step keep a change made during the bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey item = mItem;

        // Example: after setItem alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the label
        // is written; with no bit set nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item passes null text, which empties the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEdit, item != null ? item.getLabel() : null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
