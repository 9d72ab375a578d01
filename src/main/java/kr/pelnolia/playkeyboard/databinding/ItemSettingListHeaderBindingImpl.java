/*
 * Shows a group header's text. setItem, or setVariable with BR.item, stores the string, sets bit 0
 * of mDirtyFlags, notifies BR.item and requests a rebind. executeBindings clears the flags and
 * writes mItem into the header TextView, so a null item leaves the header blank. The constructor
 * takes the root LinearLayout, the divider and the TextView from one scan and calls invalidateAll,
 * so a first rebind is scheduled before any item is set. The divider is only exposed; nothing here
 * changes it.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_list_header: its views by id; the code reads the bound item through the getter.
 */
public class ItemSettingListHeaderBindingImpl extends ItemSettingListHeaderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 gets the divider; the TextView, which has no kept id, fills slot 2 from its
        // layout tag.
        sViewsWithIds.put(R.id.divider, 1);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemSettingListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root, the divider and the TextView, matching the casts the private
        // constructor makes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemSettingListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        if (kr.pelnolia.playkeyboard.BR.item == variableId) {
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
        notifyPropertyChanged(kr.pelnolia.playkeyboard.BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags drop to 0 before mItem is read, so a setItem during the write marks the header
            // dirty again for the next rebind.
            mDirtyFlags = 0;
        }
        // the header shows its group's title
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
