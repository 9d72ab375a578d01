/*
 * Binds a GemstoneItem's gemstone count into a card row. The count sets the progress bar's
 * progress and is formatted into the title and progress strings, which are parsed as HTML before
 * being set on the two text views. The public constructor maps the root's existing view tree into
 * a nine-slot array, the private constructor assigns the views, and invalidateAll schedules the
 * first bind. setVariable marks bit 0x1 and invalidateAll marks bit 0x2; executeBindings takes and
 * clears those bits under the object's lock before it updates the views.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;

public class ItemChargeGemstoneBindingImpl extends ItemChargeGemstoneBinding {

    /**
     * Maps layout ids to slots in the bindings array for views found by id rather than by binding
     * tag. Slots 4 to 8 hold the card, the indicator and three images; they are passed to the base
     * class but never updated here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_gemstone, 4);
        sViewsWithIds.put(R.id.indicator_view, 5);
        sViewsWithIds.put(R.id.lock_image, 6);
        sViewsWithIds.put(R.id.item_image, 7);
        sViewsWithIds.put(R.id.gem_image, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemChargeGemstoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot count: slot 0 is the root layout, slots 1 to 3 are the tagged name
        // text, amount text and progress bar, and slots 4 to 8 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemChargeGemstoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base class constructor: slot 3 is the progress bar,
        // slot 2 the amount text and slot 1 the name text.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The binding tags that mapBindings used to find these views are cleared once each view is
        // captured.
        this.progressBar.setTag(null);
        this.amountText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, so the first bind happens only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x2. That value
                // still passes the 0x3 mask in executeBindings, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. The cast throws ClassCastException for a value that is
        // not a GemstoneItem; null is accepted and binds as a count of 0.
        if (4 == variableId) {
            this.mItem = (kr.pelnolia.playkeyboard.charge.main.model.GemstoneItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Observers are notified first, then a rebind that reads mItem is scheduled.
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
        // No observable fields are tracked, because the base gets a local field count of 0, so
        // field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setVariable or invalidateAll that
        // arrives during this bind then sets fresh bits and schedules its own rebind instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameTextFormatted = null;
        kr.pelnolia.playkeyboard.charge.main.model.GemstoneItem item = mItem;
        int itemNature = 0;
        java.lang.String amountTextFormatted = null;
        android.text.Spanned nameTextHtml = null;
        android.text.Spanned amountTextHtml = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the count at 0, so the bar shows 0 and both strings are
                // formatted with 0.
                if (item != null) {
                    itemNature = item.getGemstoneCount();
                }


                // Example: a count of 37 formats the title with 37 and the progress string with 37
                // and 100, and later sets the bar to 37.
                nameTextFormatted = java.lang.String.format(nameText.getResources().getString(R.string.charging_gemstone_title), itemNature);
                // progress is shown out of a total of 100
                amountTextFormatted = java.lang.String.format(amountText.getResources().getString(R.string.charging_gemstone_progress), itemNature, 100);


                // The formatted strings are parsed as HTML, so markup in the string resources
                // becomes styled text; the int count adds no markup of its own.
                nameTextHtml = android.text.Html.fromHtml(nameTextFormatted);
                amountTextHtml = android.text.Html.fromHtml(amountTextFormatted);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressBar.setProgress(itemNature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountTextHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextHtml);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
