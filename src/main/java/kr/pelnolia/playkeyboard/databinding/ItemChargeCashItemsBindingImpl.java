/*
 * Renders a ChargeItem as two HTML-formatted texts, looking up its id and bonusCash through the
 * root's context and parsing each with Html.fromHtml. The constructor maps five slots and
 * schedules a first rebind. setVariable and invalidateAll mark bits 0x1 and 0x2, and
 * executeBindings derives bit 0x8 from whether bonusCash is present before formatting the price.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem;

public class ItemChargeCashItemsBindingImpl extends ItemChargeCashItemsBinding  {

    /**
     * Slot 3 holds the card the layout names root. Slot 0 is the root layout, 1 the label and 2
     * the price.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 3);
        // View id for slot 4, the icon image.
        sViewsWithIds.put(R.id.charge_icon_image, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemChargeCashItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemChargeCashItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Tags on the two bound TextViews and the root are cleared once the views are mapped.
        this.priceText.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Only id 4 is accepted, as a ChargeItem or null; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mItem = (ChargeItem) variable;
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and zeroed in one locked step, so a concurrent setVariable schedules its
        // own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBonusCashNotNull = false;
        Spanned priceTextValue = null;
        java.lang.Integer viewModelBonusCash = null;
        Spanned labelTextValue = null;
        Spanned bonusCashText = null;
        ChargeItem viewModel = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer viewModelId = null;
                if (viewModel != null) {
                    // read viewModel.id
                    viewModelId = viewModel.id;
                    // read viewModel.bonusCash
                    viewModelBonusCash = viewModel.bonusCash;
                }
            // safeUnbox turns a null id into 0, but the label is only formatted when the id is
            // non-null, so 0 is never looked up.
            int viewModelIdResource = ViewDataBinding.safeUnbox(viewModelId);
            viewModelBonusCashNotNull = viewModelBonusCash != null;
            // 0x8 marks a present bonusCash and 0x4 an absent one; only 0x8 is read below, to
            // decide whether to format the price.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelBonusCashNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // both values are string resource ids holding HTML
            labelTextValue = viewModelId != null ? Html.fromHtml(getRoot().getContext().getString(viewModelIdResource)) : null;
        }
        // Runs only in a pass where bonusCash was non-null, so the unboxed value is the real
        // resource id. Example: with id and bonusCash both set, both texts are formatted; with
        // bonusCash null, bonusCashText stays null and the price is cleared.
        if ((dirtyFlags & 0x8L) != 0) {
            int viewModelBonusCashResource = ViewDataBinding.safeUnbox(viewModelBonusCash);
            bonusCashText = Html.fromHtml(getRoot().getContext().getString(viewModelBonusCashResource));
        }
        if ((dirtyFlags & 0x3L) != 0 && viewModelBonusCashNotNull) {
            priceTextValue = bonusCashText;
        }
        // The label is rebound from the id or with null; the price is rebound from bonusCash or
        // with null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
