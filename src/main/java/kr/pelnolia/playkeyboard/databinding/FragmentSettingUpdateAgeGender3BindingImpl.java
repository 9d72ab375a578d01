/*
 * Binds the hidden flag and the text to the layout. Hidden switches the container between VISIBLE
 * and GONE, and the text is formatted into a string resource that is shown in the text view. Each
 * setter stores its value, ORs in its own dirty bit, notifies listeners and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits were set. invalidateAll sets bit 2, which both masks include, so a full rebind refreshes
 * both views.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.R;


public class FragmentSettingUpdateAgeGender3BindingImpl extends FragmentSettingUpdateAgeGender3Binding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps four child ids to slots 3 to 6; the array has 7 slots, and slot 0 is the root.
        sViewsWithIds.put(R.id.text_view11, 3);
        sViewsWithIds.put(R.id.text_view17, 4);
        sViewsWithIds.put(R.id.fragment_setting_update_age_gender_3_check_box, 5);
        sViewsWithIds.put(R.id.age_gender_edit_back, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentSettingUpdateAgeGender3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentSettingUpdateAgeGender3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in base-constructor order: slot 6 is the Button, slot 5 the CheckBox, slot 2
        // the container and slot 1 the text view that receives the formatted text.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (CheckBox) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the tags of the views this class writes to (the container and the text view) and
        // of the root.
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full-rebind bit; the 0x5 and 0x6 masks both include it, so the
                // first pass sets both visibility and text.
                mDirtyFlags = 0x4L;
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
        // 5 is the hidden variable, 6 the text variable
        if (5 == variableId) {
            // The value is unboxed, so a null Boolean throws NullPointerException and any other
            // type throws ClassCastException.
            setHidden((Boolean) variable);
        }
        else if (6 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHidden(boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of id 5 before the rebind is scheduled; the container itself changes only
        // in executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hiddenInverse = false;
        boolean hidden = mHidden;
        String text = mText;
        String textTextView7String = null;

        // Mask 0x5 means hidden or full rebind. For example, after setHidden(true) the flags are
        // 0x1, 0x1 & 0x5 is nonzero, hiddenInverse becomes false and the container is set to GONE.
        if ((dirtyFlags & 0x5L) != 0) {
                hiddenInverse = (hidden) != true;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Mask 0x6 means text or full rebind; the text is passed as the format argument of
                // the resource string.
                textTextView7String = textView.getResources().getString(R.string.update_age_gender_marketing_title, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setVisibility(hiddenInverse ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textTextView7String);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: hidden, bit 1: text, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
