/*
 * Shows a notice's title and time. setViewModel, or setVariable with BR.viewModel, stores the
 * SettingNoticeViewModel, sets bit 0 of mDirtyFlags, notifies BR.viewModel and requests a rebind.
 * executeBindings clears the flags and writes getTitle() and getTime() into the two TextViews;
 * with no view model both are set to null, which empties them. The constructor takes the root
 * ConstraintLayout and both TextViews from one scan and calls invalidateAll to schedule the first
 * rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_notice: its views by id; the code reads the bound item through the getter.
 */
public class ItemSettingNoticeBindingImpl extends ItemSettingNoticeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view id is kept, so the two TextViews are found by their layout tags and go into
        // slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemSettingNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: root, title TextView and time TextView, in the order the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemSettingNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 1 replaces the all-ones start value, so after construction bit 0 is
                // the only dirty bit in use.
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
        if (kr.pelnolia.playkeyboard.BR.viewModel == variableId) {
            setViewModel((kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingNoticeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kr.pelnolia.playkeyboard.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags reach 0 before the view model is read, so a setViewModel during the write sets
            // bit 0 again and a later rebind shows it.
            mDirtyFlags = 0;
        }
        // the row shows the notice's title and time
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mViewModel == null ? null : mViewModel.getTitle());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mViewModel == null ? null : mViewModel.getTime());
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
