/*
 * Inflated views are mapped into four slots: the two image views go to the parent, and the root
 * ConstraintLayout and the TextView in slot 3 stay here. Setting the viewModel, directly or via
 * setVariable with BR.item, stores it, sets the dirty bit and requests a rebind; the library then
 * runs executeBindings, which clears the flags and writes the text.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_setting_profile: its views by id; the code reads the bound item through the getter.
 */
public class ItemSettingProfileBindingImpl extends ItemSettingProfileBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 and 2; slots 0 and 3 have no entry, so mapBindings finds them from the
        // layout's tags.
        sViewsWithIds.put(R.id.check_icon, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemSettingProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot array size, one per indexed view 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemSettingProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x1 and the first
        // bind is scheduled.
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
        // Any other id returns false so the caller knows this layout lacks that variable.
        if (kr.pelnolia.playkeyboard.BR.item == variableId) {
            setViewModel((kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps any bit already pending; the lock is the one executeBindings clears under.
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
            // Flags are cleared before the view is written, so a viewModel set during the bind
            // marks the flags again and gets its own pass.
            mDirtyFlags = 0;
        }
        // the signed-in user's nickname; signed out, the word that the row's tap signs in
        kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel user = mViewModel != null ? mViewModel.getUser() : null;
        // Dirty bits are not consulted, so every pass rewrites this text.
        this.mboundView3.setText(user != null ? user.getNickname() : getRoot().getContext().getString(R.string.setting_profile_sign_in));
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
