/*
 * Binds the coupon dialog's loading state to the screen. While loading, the progress bar in slot 2
 * is shown; otherwise it is gone and the cancel button shows the coupon_cancel string. setLoading,
 * or setVariable with id 7, stores the value, raises bit 0x1 and requests a rebind.
 * executeBindings reads mLoading once and writes both views. Resources come from the
 * kr.pelnolia.keyboardsdk R class.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;


import kr.pelnolia.keyboardsdk.R;

public class DialogCouponBindingImpl extends DialogCouponBinding {

    /**
     * Views with ids take slots 3 to 6. Slots 0 to 2 (root, cancel button and progress bar) are
     * the views the constructor untags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.edt_coupon, 4);
        sViewsWithIds.put(R.id.tv_error, 5);
        sViewsWithIds.put(R.id.button, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * The progress bar, kept here because the base class has no field for it.
     */
    @NonNull
    public final ProgressBar mboundView2;

    public DialogCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: three bound views plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes cancelButton and slot 6 the other button. Slot 3, the title, is passed
        // but not stored by the base class.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[1]
            , (EditText) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.cancelButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the next pass to rewrite both views, since executeBindings tests
                // the mask 0x3.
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
        if (7 == variableId) {
            // The cast to Boolean is unboxed for setLoading, so a null variable throws
            // NullPointerException. Any other id returns false.
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mLoading is read once, so both views reflect the same value even if setLoading runs
        // during the pass.
        boolean isLoading = mLoading;
        String cancelButtonStringStringInvertCancelButtonResourcesGetStringDialogCouponCancel = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // Marks the chosen branch in the local flags, 0x8 for loading and 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the cancel button shows no text while loading
                if (isLoading) {
                    cancelButtonStringStringInvertCancelButtonResourcesGetStringDialogCouponCancel = "";
                } else {
                    // When not loading, the cancel button gets the localized coupon_cancel string.
                    cancelButtonStringStringInvertCancelButtonResourcesGetStringDialogCouponCancel = this.cancelButton.getResources().getString(R.string.coupon_cancel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.cancelButton, cancelButtonStringStringInvertCancelButtonResourcesGetStringDialogCouponCancel);
            // For example, setLoading(true) makes the progress bar VISIBLE, and false makes it
            // GONE so it takes no layout space.
            this.mboundView2.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Loading
        flag 1 (0x2L): null
        flag 2 (0x4L): Loading false
        flag 3 (0x8L): Loading true
    flag mapping end*/
}
