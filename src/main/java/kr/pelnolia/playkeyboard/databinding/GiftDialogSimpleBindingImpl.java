/*
 * Maps six child ids of a dialog layout to slots, casts the mapped views to a button, a card, an
 * image and text views for the base constructor, and marks the binding for a first pass. No data
 * flows into the views: the dirty flag is set to the full-rebind bit and each pass simply zeroes
 * it.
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

public class GiftDialogSimpleBindingImpl extends GiftDialogSimpleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from these ids and slot 0 is the root, so mapBindings is given 7.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.card_theme, 2);
        sViewsWithIds.put(R.id.image_theme, 3);
        sViewsWithIds.put(R.id.text_footer, 4);
        sViewsWithIds.put(R.id.reaction_action_button, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public GiftDialogSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private GiftDialogSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (reaction_action_button) is passed as the Button and slot 6 (btn_close) as a
        // TextView, so the btn_close view must be a TextView or one of its subclasses for the cast
        // to succeed.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[6]
            , (MaterialCardView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // The root is read from slot 0 and its tag is cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses.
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag so that hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // bit 0: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
