/*
 * Fills a cash purchase dialog from a CashBuyDialogViewModel: the confirm button label, whether a
 * sub text is visible, and an HTML message built from the cash amount. executeBindings works in
 * stages. It reads isSendGift and cash, then records the chosen branch as extra bits in its local
 * copy of the flags. It reads isGem only when one of those branch bits is set, and finally picks
 * one of four description resources and formats it with cash. The constructor maps eighteen views,
 * keeps the root as mboundView0 and triggers the first bind through invalidateAll.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.CashBuyDialogViewModel;

public class DialogCashChargeBindingImpl extends DialogCashChargeBinding {

    /**
     * Views with ids take slots 4 to 17. Slots 0 to 3 (root, message, confirm button and sub text)
     * are the bound views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cash_item_layout, 4);
        sViewsWithIds.put(R.id.cash_close, 5);
        sViewsWithIds.put(R.id.cash_next, 6);
        sViewsWithIds.put(R.id.cash_container, 7);
        sViewsWithIds.put(R.id.cash_title, 8);
        sViewsWithIds.put(R.id.cash_badge, 9);
        sViewsWithIds.put(R.id.cash_price_layout, 10);
        sViewsWithIds.put(R.id.cash_icon, 11);
        sViewsWithIds.put(R.id.cash_label, 12);
        sViewsWithIds.put(R.id.cash_prev, 13);
        sViewsWithIds.put(R.id.cash_price, 14);
        sViewsWithIds.put(R.id.cash_bonus_layout, 15);
        sViewsWithIds.put(R.id.cash_bonus, 16);
        sViewsWithIds.put(R.id.cash_amount, 17);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because the base class takes no parameter
     * for it.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogCashChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private DialogCashChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast feeds the base constructor's parameters in order. A slot whose view type does
        // not match its cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (Button) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.confirmButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subText.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes the next executeBindings treat everything as changed,
                // because every outer check there includes that bit.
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
        // Only variable id 11 is handled; any other id returns false.
        if (11 == variableId) {
            setViewModel((CashBuyDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CashBuyDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
        // These defaults of false and 0 mean a null view model is bound as a non-gift candy
        // purchase of 0. The label is cash_charge_buy, the sub text is visible, and the message is
        // cash_charge_candy_desc formatted with 0.
        boolean viewModelIsSendGift = false;
        int viewModelCash = 0;
        String confirmButtonText = null;
        int subTextVisibility = 0;
        String descriptionString = null;
        String giftDescriptionString = null;
        Spanned message = null;
        CashBuyDialogViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSendGift
                    viewModelIsSendGift = viewModel.isSendGift;
                    // read viewModel.cash
                    viewModelCash = viewModel.cash;
                }
            // This test always passes inside the enclosing block. It records the isSendGift branch
            // in the local dirtyFlags as bit 0x8 for a gift or 0x4 otherwise, and those bits gate
            // the isGem work below.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsSendGift) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // A gift purchase labels the button cash_charge_gift_buy; any other purchase uses
            // cash_charge_buy.
            confirmButtonText = this.confirmButton.getResources().getString(viewModelIsSendGift ? R.string.cash_charge_gift_buy : R.string.cash_charge_buy);
            // hidden (GONE) when sending a gift, else VISIBLE
            subTextVisibility = viewModelIsSendGift ? 8 : 0;
        }

        // This runs only when a branch bit was added above, so it only runs during a pass that
        // also passed the 0x3 check.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean viewModelIsGem = false;

                if (viewModel != null) {
                    // read viewModel.isGem
                    viewModelIsGem = viewModel.isGem;
                }
            // Only the description for the current isSendGift branch is loaded, so the other
            // branch's string stays null.
            if((dirtyFlags & 0x4L) != 0) {
                if(viewModelIsGem) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x8L) != 0) {
                if(viewModelIsGem) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                // Non-gift branch: isGem picks the gem description, otherwise the candy
                // description.
                descriptionString = this.message.getResources().getString(viewModelIsGem ? R.string.cash_charge_gem_desc : R.string.cash_charge_candy_desc);
            }
            if((dirtyFlags & 0x8L) != 0) {
                // Gift branch: the same isGem choice, made between the two gift descriptions.
                giftDescriptionString = this.message.getResources().getString(viewModelIsGem ? R.string.cash_charge_gift_gem_desc : R.string.cash_charge_gift_candy_desc);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Uses descriptionString when not a gift, which is exactly the string loaded under
                // bit 0x4, so the format string is the one that was actually loaded. For example,
                // isSendGift true, isGem true and cash 1000 formats cash_charge_gift_gem_desc with
                // 1000, and Html.fromHtml turns its markup into a Spanned.
                message = Html.fromHtml(String.format(!viewModelIsSendGift ? descriptionString : giftDescriptionString, Integer.valueOf(viewModelCash)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.confirmButton, confirmButtonText);
            this.subText.setVisibility(subTextVisibility);
            TextViewBindingAdapter.setText(this.message, message);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.isSendGift false
        flag 3 (0x8L): viewModel.isSendGift true
        flag 4 (0x10L): viewModel.isSendGift false
        flag 5 (0x20L): viewModel.isSendGift true
        flag 6 (0x40L): viewModel.isSendGift false
        flag 7 (0x80L): viewModel.isSendGift true
        flag 8 (0x100L): viewModel.isGem false
        flag 9 (0x200L): viewModel.isGem true
        flag 10 (0x400L): viewModel.isGem false
        flag 11 (0x800L): viewModel.isGem true
    flag mapping end*/
}
