/*
 * Shows the mText string in a single TextView inside a ConstraintLayout header row. setVariable
 * stores the string and sets bit 0, invalidateAll sets bit 1, and both request a rebind.
 * executeBindings clears the flags under the lock and copies the text into titleView whenever
 * either bit was set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemContentSettingHeaderBindingImpl extends ItemContentSettingHeaderBinding  {

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView titleView;

    public ItemContentSettingHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the title text view at 1. Unlike the slider rows,
        // the text view is kept in this class's own field rather than passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemContentSettingHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Bit 1 makes the first pass write the text even if it is still null.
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
        // Only id 4 is handled. A non-String value throws ClassCastException at the cast, and
        // other ids return false.
        if (4 == variableId) {
            this.mText = (String) variable;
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
        // mText is read after the flags are cleared, so a value set in the meantime is picked up
        // either now or by the pass its own requestRebind schedules.
        String text = mText;
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }
    // dirty flag: bit 0 marks a new variable, bit 1 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
