/*
 * Fills the review input row from its view model. setViewModel stores the model and flags bit 0x1,
 * invalidateAll flags 0x2, and either bit makes executeBindings push the model's placeholder into
 * the text view. The flags are read and cleared under the instance lock, and the view is written
 * outside it, so a change that arrives during a bind sets fresh bits and queues another pass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewFieldViewModel;

/**
 * Binds item_theme_info_review_field: views by id, and its viewModel variable (id 4), whose review placeholder it writes
 * into the field's text (binding_3).
 */
public class ItemThemeInfoReviewFieldBindingImpl extends ItemThemeInfoReviewFieldBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * It has no entry in sViewsWithIds, so mapBindings finds it through its layout binding tag; it
     * fills slot 3.
     */
    @NonNull
    public final TextView mboundView3;

    public ItemThemeInfoReviewFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the icon, root_layout and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemThemeInfoReviewFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
        if (4 == variableId) {
            setViewModel((ReviewFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ReviewFieldViewModel viewModel) {
        // The model is stored before the flag is set, so a bind that sees the flag also sees the
        // new model.
        this.mViewModel = viewModel;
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
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits. For example, flags of 0x1 after setViewModel or 0x2 after
        // invalidateAll both give a nonzero AND, and the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model the text is set to null, which empties the field instead of keeping an
            // old placeholder.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mViewModel == null ? null : mViewModel.getReviewPlaceholder());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
