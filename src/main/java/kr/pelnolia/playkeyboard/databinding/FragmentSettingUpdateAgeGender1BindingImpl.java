/*
 * Binds one String variable into a text view. setAgeGenderText stores it, sets dirty bit 0x1,
 * notifies observers and requests a rebind, and executeBindings later formats it through a string
 * resource and sets the text. Views come from a ConstraintLayout root through an eight-slot array;
 * slot 1, the bound text view, is found through its binding tag rather than the id table, while
 * slots 2 to 7 are found by id.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.R;

public class FragmentSettingUpdateAgeGender1BindingImpl extends FragmentSettingUpdateAgeGender1Binding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Starts at 2 because slot 1 is taken by the bound text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.age_gender_edit_cancel, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.age_gender_edit_subtitle, 6);
        sViewsWithIds.put(R.id.age_gender_edit_info, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentSettingUpdateAgeGender1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentSettingUpdateAgeGender1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: cancel (5), confirm (4), icon (2), then three texts (3, 7, 6)
        // and the bound text (1) last.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the bound view's tag once it has been mapped, as is done for the root.
        this.ageGenderText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it is separate from the variable bit 0x1, but
                // both fall inside the 0x3 mask, so either one makes executeBindings reformat the
                // text.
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
        // 6 is the same id this class sends to notifyPropertyChanged; any other id leaves
        // variableSet false.
        if (6 == variableId) {
            setAgeGenderText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgeGenderText(@Nullable String ageGenderText) {
        this.mAgeGenderText = ageGenderText;
        synchronized(this) {
            // OR keeps any bit already pending, e.g. 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 6 are notified before the rebind is requested.
        notifyPropertyChanged(6);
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
            // Snapshot and reset under the lock, so a setter that runs during binding sets a fresh
            // bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String formattedAgeGenderText = null;
        // If the variable was never set this is null, and it is still passed to getString.
        String ageGenderTextValue = mAgeGenderText;

        // Example: after only setAgeGenderText the flags are 0x1, and 0x1 & 0x3 = 0x1, so the text
        // is reformatted; with flags 0 nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {
                // formats the bound value into the string resource shown in the text view
                formattedAgeGenderText = ageGenderText.getResources().getString(R.string.update_age_gender_title, ageGenderTextValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Guarded by the same mask as the format step, so the view is only written when a
            // formatted value was just computed.
            TextViewBindingAdapter.setText(this.ageGenderText, formattedAgeGenderText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ageGenderText
        flag 1 (0x2L): null
    flag mapping end*/
}
