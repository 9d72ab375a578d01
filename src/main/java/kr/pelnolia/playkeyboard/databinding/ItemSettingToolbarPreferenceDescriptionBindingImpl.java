/*
 * The constructor maps two slots with no id table, keeping the FrameLayout root and its TextView,
 * and schedules a first bind. setItem, or setVariable with id 4, stores the item and sets bit 0x1;
 * invalidateAll sets 0x2; executeBindings writes the item's description into the TextView whenever
 * either bit was pending.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.ToolbarPreferenceDescriptionViewModel;

/**
 * Binds item_setting_toolbar_preference_description: its item (variable 4) gives the description its text shows
 * (binding_1).
 */
public class ItemSettingToolbarPreferenceDescriptionBindingImpl extends ItemSettingToolbarPreferenceDescriptionBinding  {

    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public ItemSettingToolbarPreferenceDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id table means both views are found by layout tags alone, into slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemSettingToolbarPreferenceDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but 0x2 alone passes the 0x3 mask in
                // executeBindings, so the text is still refreshed.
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
            setItem((ToolbarPreferenceDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ToolbarPreferenceDescriptionViewModel item) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear share one lock, so an item set after this point triggers a fresh
            // pass.
            mDirtyFlags = 0;
        }
        ToolbarPreferenceDescriptionViewModel item = mItem;
        // Example: after invalidateAll alone dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the text
        // is rewritten even if the item is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item passes null, which empties the text.
            TextViewBindingAdapter.setText(this.mboundView1, item == null ? null : item.getDescription());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
