/*
 * Binds a row whose root is its only mapped view and whose view model is stored but read by no
 * view here. setVariable routes BR.item to setViewModel, which stores the model, announces BR.item
 * and requests a rebind. executeBindings only clears the flags, and bit 0x1 alone is used, set by
 * invalidateAll.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_app_to_studio: its views by id; the code reads the bound item through the getter.
 */
public class ItemSettingAppToStudioBindingImpl extends ItemSettingAppToStudioBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so mapBindings finds no view by id and fills only slot 0.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSettingAppToStudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private ItemSettingAppToStudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root must be a ConstraintLayout for this cast to hold.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets.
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
        // The id matched is BR.item; a caller passing any other id gets false, and the model is
        // not stored.
        if (kr.pelnolia.playkeyboard.BR.item == variableId) {
            setViewModel((kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingAppToStudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingAppToStudioViewModel viewModel) {
        // Leaves mDirtyFlags untouched: once a pass has zeroed them, hasPendingBindings stays
        // false even after this call.
        this.mViewModel = viewModel;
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
            // Zeroes the flags and sets no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
