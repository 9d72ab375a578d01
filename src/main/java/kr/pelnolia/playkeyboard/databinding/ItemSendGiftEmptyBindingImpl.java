/*
 * Shows one text in the empty sent-gifts row, chosen from its item during a deferred binding pass.
 * invalidateAll sets flag 0x2 and setItem ORs in 0x1, each requesting a rebind. executeBindings
 * takes and clears the flags under the lock and, when either bit is set, writes the chosen string
 * resource or null into the text view.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftEmptyViewModel;

/**
 * Binds item_send_gift_empty: its item (variable 4) chooses the text (binding_1) by isSignIn, that no gift was sent
 * yet when signed in, that signing in shows the sent gifts when not.
 */
public class ItemSendGiftEmptyBindingImpl extends ItemSendGiftEmptyBinding  {

    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public ItemSendGiftEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no include or id tables: the root FrameLayout at 0 and the TextView at 1,
        // found by tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemSendGiftEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. It lies inside executeBindings' 0x3 mask, so the text
                // is rewritten even if no item was ever set.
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
        // Only id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setItem((SendGiftEmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SendGiftEmptyViewModel item) {
        this.mItem = item;
        synchronized(this) {
            // 0x1 marks a new item; it also falls within the 0x3 mask.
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
            // Taking and clearing the flags under one lock means a setItem arriving mid-pass sets
            // 0x1 again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the null check and the isSignIn call see the same item.
        SendGiftEmptyViewModel item = mItem;
        // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text is set.
        // Right after a pass they are 0, and the write is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item gives null text.
            TextViewBindingAdapter.setText(this.mboundView1, item == null ? null : this.mboundView1.getResources().getString(item.isSignIn() ? R.string.send_gift_empty : R.string.send_gift_empty_sign_in));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
