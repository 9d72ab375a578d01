/*
 * Binds the gift purchase request dialog layout. The constructor walks the inflated view tree
 * once, using the static id table to find seven child views, and hands them to the superclass
 * together with the root. The layout has no bindable variables, so the dirty-flag cycle only
 * records that a first bind is due, and executeBindings clears the flag without touching any view.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.R;

public class DialogRequestGiftPurchaseBindingImpl extends DialogRequestGiftPurchaseBinding {

    /**
     * Maps each layout view id to its slot in the array mapBindings returns. Slot 0 is the root,
     * so numbering starts at 1 and the array needs 8 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.card_theme, 2);
        sViewsWithIds.put(R.id.image_theme, 3);
        sViewsWithIds.put(R.id.text_footer, 4);
        sViewsWithIds.put(R.id.text_sub, 5);
        sViewsWithIds.put(R.id.text_price, 6);
        sViewsWithIds.put(R.id.btn_purchase, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogRequestGiftPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root's tree and fills an 8-slot array from sViewsWithIds. The
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogRequestGiftPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the button in slot 7
        // comes first. Reordering them would hand the wrong view to a field or fail a cast. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (MaterialCardView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view, where it
        // can later be looked up.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as every writer of mDirtyFlags, so the read sees a settled value.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
