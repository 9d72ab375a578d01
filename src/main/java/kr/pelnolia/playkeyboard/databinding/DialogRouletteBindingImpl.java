/*
 * Binds the roulette dialog and drives two views from the single closeHidden variable. When it is
 * true, the guide text is GONE and the button reads the close label; otherwise the guide is
 * VISIBLE and the button reads the spin label. setCloseHidden and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits under the
 * lock, and writes the views only if bit 0x1 or 0x2 was set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel.LuckyWheel;

import nl.dionsegijn.konfetti.KonfettiView;

public class DialogRouletteBindingImpl extends DialogRouletteBinding {

    /**
     * Lists only the views this binding never writes, in slots 3 to 9. Slots 1 and 2 hold the
     * guide text and close button text, whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.lucky_wheel, 4);
        sViewsWithIds.put(R.id.wheel_image, 5);
        sViewsWithIds.put(R.id.text_view26, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.btn_close, 8);
        sViewsWithIds.put(R.id.view_konfetti, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogRouletteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the two written views at 1 and 2, and seven id-mapped views at
        // 3 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogRouletteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Each cast must match
        // the view type found in that slot, or construction throws.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (KonfettiView) bindings[9]
            , (LuckyWheel) bindings[4]
            );
        // Only these two views receive values in executeBindings, so their tags are cleared along
        // with the root's.
        this.guideText.setTag(null);
        this.closeButtonText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves flag 0x2 set, so the first pass writes both views even if setCloseHidden is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-bind bit and 0x1 is the closeHidden bit. Either one passes the
                // 0x3 mask in executeBindings.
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
        if (2 == variableId) {
            setCloseHidden((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloseHidden(@Nullable Boolean CloseHidden) {
        this.mCloseHidden = CloseHidden;
        synchronized(this) {
            // ORs the bit in so that a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 2's observers before scheduling the rebind. The views themselves still
        // change only when executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A setter that runs during this pass then sets
        // a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean closeHidden = mCloseHidden;
        String closeButtonLabel = null;
        int guideTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null closeHidden into false.
                boolean closeHiddenValue = ViewDataBinding.safeUnbox(closeHidden);
            if((dirtyFlags & 0x3L) != 0) {
                if(closeHiddenValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // the guide is hidden together with the close flag
                guideTextVisibility = ((closeHiddenValue) ? (View.GONE) : (View.VISIBLE));
            // Example: closeHidden true gives GONE plus the btn_close string, and false gives
            // VISIBLE plus roulette_spin. Strings are resolved through the button's own resources.
            if (closeHiddenValue) {
                closeButtonLabel = closeButtonText.getResources().getString(R.string.btn_close);
            }
            else {
                closeButtonLabel = closeButtonText.getResources().getString(R.string.roulette_spin);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written under the same mask, so they always change together.
            this.guideText.setVisibility(guideTextVisibility);
            TextViewBindingAdapter.setText(this.closeButtonText, closeButtonLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
