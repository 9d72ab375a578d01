/*
 * Binds a SettingContentCheck to a settings toggle row: the title and description texts, the
 * description's visibility, and the switch state. The checked state is not a plain value but a
 * Kotlin property reference, read with get() during each bind. All four views are found by binding
 * tag in a four-slot array. Dirty bits set by setVariable and invalidateAll are cleared under the
 * lock in executeBindings before the views are updated.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.reflect.KProperty0;

public class ItemContentSettingCheckBindingImpl extends ItemContentSettingCheckBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemContentSettingCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 root, 1 title, 2 description and 3 switch; no id map is needed because
        // every view is tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemContentSettingCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // This runs after every field is set, so the first bind can reach all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 4 is accepted. A null item binds empty texts, a hidden description and an
        // unchecked switch.
        if (4 == variableId) {
            this.mItem = (kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made through the property reference are not observed; the switch reflects them
        // only after the next rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mItemTitle = null;
        kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck item = mItem;
        int descriptionViewVisibility = 0;
        java.lang.String mItemDescription = null;
        KProperty0 mItemIsChecked = null;
        java.lang.Boolean mItemIsCheckedValue = null;
        boolean checked = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    mItemTitle = item.getTitle();
                    mItemIsChecked = item.isChecked();
                    mItemDescription = item.getDescription();
                }
                // get() reads the property's current value at bind time. The result is cast to
                // Boolean, so a non-Boolean value would throw ClassCastException.
                if (mItemIsChecked != null) {
                    // the checked state is read through a property reference
                    mItemIsCheckedValue = (java.lang.Boolean) mItemIsChecked.get();
                }


                boolean mItemDescriptionNull = mItemDescription == null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(mItemDescriptionNull) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
            // safeUnbox maps a null Boolean, from a null item or a null reference, to false.
            checked = androidx.databinding.ViewDataBinding.safeUnbox(mItemIsCheckedValue);
            // the description is hidden when there is none
            descriptionViewVisibility = ((mItemDescriptionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.descriptionView.setVisibility(descriptionViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, mItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mItemTitle);
            // The adapter calls setChecked only when the state differs, so an unchanged value
            // leaves the switch untouched.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): mItem.description != null
        flag 3 (0x8L): mItem.description == null
    flag mapping end*/
}
