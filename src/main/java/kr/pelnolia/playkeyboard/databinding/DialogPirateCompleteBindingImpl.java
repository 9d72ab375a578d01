/*
 * Creates the pirate completion binding. mapBindings fills seven slots: the root at 0 by its
 * layout tag and six views at 1 to 6 by id, and the constructor casts those slots into the
 * superclass's view fields. The superclass's completed flag is not a binding variable here, since
 * setVariable refuses every id, and executeBindings only clears the dirty bit.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogPirateCompleteBindingImpl extends DialogPirateCompleteBinding {
    /** Slot 0 is the root (found by its layout tag); the views follow by id. */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.content_layout, 1);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.action_text, 2);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.description_text, 3);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.footer_text, 4);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.subtitle_text, 5);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.view_confetti, 6);
    }

    public DialogPirateCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, for the root plus the six ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogPirateCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a ConstraintLayout, slots 2 to 5 TextViews and slot 6 a KonfettiView,
        // or the casts throw.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the flag is set, so the binding already reports itself
        // pending when the pass is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Holds all ones only between field initialisation and the constructor's invalidateAll, which
     * sets 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
