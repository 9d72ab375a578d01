/*
 * Shows one settings row's title and subtitle. setViewModel stores the SettingListViewModel, sets
 * bit 0 of mDirtyFlags, notifies BR.item and requests a rebind, and setVariable accepts that same
 * BR.item id for the view model. executeBindings clears the flags and, only when a view model is
 * set, writes its title and subtitle into the two TextViews; with a null view model both texts
 * keep whatever they showed before. The icon ImageView is exposed to callers, but nothing is
 * written into it here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_list: its views by id; the code reads the bound item through the getter.
 */
public class ItemSettingListBindingImpl extends ItemSettingListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 gets the icon view with id iv_setting_icon; the two TextViews have no id kept
        // here and fill slots 2 and 3 from their layout tags.
        sViewsWithIds.put(R.id.iv_setting_icon, 1);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemSettingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root, the icon and the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemSettingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // The id compared here is BR.item, and setViewModel notifies under that same id, so a
        // caller must pass the view model as "item".
        if (kr.pelnolia.playkeyboard.BR.item == variableId) {
            setViewModel((kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListViewModel viewModel) {
        this.mViewModel = viewModel;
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
            // Clearing first lets a setViewModel that arrives mid-write mark the row dirty again.
            mDirtyFlags = 0;
        }
        // the row shows its title (a string resource) and subtitle
        if (mViewModel != null) {
            this.mboundView2.setText(mViewModel.getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mViewModel.getSubtitle());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
