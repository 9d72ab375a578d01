/*
 * Maps the row's views into an eight-slot array. On each rebind it reads the ChargeItem's resource
 * ids, lock state, badge text and description to fill the row. setVariable and invalidateAll set
 * bits 0x1 and 0x2 in mDirtyFlags. executeBindings clears them under the lock and ORs derived bits
 * into a local copy, where 0x20 marks that a count resource exists and gates its lookup. Resource
 * ids are resolved through the root view's context at bind time.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;

/**
 * Binds a ChargeItem to the name, badge, count and description texts and to the progress bar's
 * visibility.
 */
public class ItemChargeTabItemsBindingImpl extends ItemChargeTabItemsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 are found by id: the card box, the icon image and the name text. The box
        // and the icon are never updated by this class.
        sViewsWithIds.put(R.id.box, 5);
        sViewsWithIds.put(R.id.charge_icon_image, 6);
        sViewsWithIds.put(R.id.name_view, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    public ItemChargeTabItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout, slot 1 the progress bar, and slots 2 to 4 the tagged
        // description, count and badge texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemChargeTabItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.badgeView.setTag(null);
        this.countView.setTag(null);
        this.descriptionView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The progress bar is declared only in this subclass, so it is assigned here instead of
        // being passed to the base constructor.
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with 0x2, so the next executeBindings passes the 0x3
                // test and rebinds every view.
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
        // Only id 4 is accepted; a null item binds an empty row with the progress bar visible.
        if (4 == variableId) {
            this.mItem = (kr.pelnolia.playkeyboard.charge.main.model.ChargeItem) variable;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBadgeText = null;
        android.text.Spanned countViewText = null;
        android.text.Spanned itemCountText = null;
        android.text.Spanned descriptionViewText = null;
        java.lang.Integer itemDescriptionRes = null;
        java.lang.Integer itemCountRes = null;
        java.lang.Integer itemTitle = null;
        kr.pelnolia.playkeyboard.charge.main.model.ChargeItem item = mItem;
        int progressBarVisibility = 0;
        boolean itemHasCount = false;
        boolean itemLocked = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value stays null or false. All four texts are cleared
                // and, because itemLocked stays false, the progress bar is shown.
                if (item != null) {
                    itemCountRes = item.getCountRes();
                    itemLocked = item.getLocked();
                    itemDescriptionRes = item.getDescriptionRes();
                    itemBadgeText = item.getBadgeText();
                    itemTitle = item.getTitle();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // The lock branch is recorded in the local bit copy; the visibility itself is
                    // chosen below from itemLocked.
                    if (itemLocked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                itemHasCount = itemCountRes != null;
            // the progress bar is hidden once the item is locked
            progressBarVisibility = ((itemLocked) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // safeUnbox turns a null id into 0, but that 0 reaches getString only when
            // itemDescriptionRes is non-null.
            int descriptionRes = androidx.databinding.ViewDataBinding.safeUnbox(itemDescriptionRes);
                if((dirtyFlags & 0x3L) != 0) {
                    // Bit 0x20 gates the count string lookup below, so getString is never called
                    // with a missing count id. Example: a locked item with a count id, bound after
                    // setVariable, ends with local bits 0x1 | 0x8 | 0x20 = 0x29.
                    if(itemHasCount) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // A text description wins over descriptionRes, a string resource id; either is parsed as HTML.
                descriptionViewText = item != null && item.getDescription() != null ? android.text.Html.fromHtml(item.getDescription()) : itemDescriptionRes != null ? android.text.Html.fromHtml(getRoot().getContext().getString(descriptionRes)) : null;
        }
        if ((dirtyFlags & 0x20L) != 0) {

            int countRes = androidx.databinding.ViewDataBinding.safeUnbox(itemCountRes);

                itemCountText = android.text.Html.fromHtml(getRoot().getContext().getString(countRes));
        }
        // Without a count id the count text stays null and the count view is cleared.
        if ((dirtyFlags & 0x3L) != 0 && itemHasCount) {
            countViewText = itemCountText;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, itemBadgeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countViewText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionViewText);
            // The title is a string resource id resolved at bind time; a null id clears the name
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemTitle != null ? getRoot().getContext().getString(itemTitle) : null);
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item not locked
        flag 3 (0x8L): item locked
        flag 4 (0x10L): item count resource == null
        flag 5 (0x20L): item count resource != null
    flag mapping end*/
}
