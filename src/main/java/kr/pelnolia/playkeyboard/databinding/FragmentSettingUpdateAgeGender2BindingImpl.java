/*
 * Gives typed access to a layout whose root is a ConstraintLayout and whose twelve children are a
 * button, a number picker, three edit texts and seven text views, found through a static
 * id-to-slot table. The public constructor collects the views into an array, and the private one
 * hands each slot to the base class and then schedules a first pass. The layout has no variables,
 * so after construction the dirty flag holds only the full-rebind bit or zero.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

public class FragmentSettingUpdateAgeGender2BindingImpl extends FragmentSettingUpdateAgeGender2Binding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to a slot from 1 to 12, because slot 0 is kept for the root; that is
        // why mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.age_gender_edit_title, 1);
        sViewsWithIds.put(R.id.fragment_setting_update_age_gender_2_age_gender_edit_info, 2);
        sViewsWithIds.put(R.id.age_gender_edit_text3, 3);
        sViewsWithIds.put(R.id.age_gender_edit_unit_text, 4);
        sViewsWithIds.put(R.id.age_gender_edit_text2, 5);
        sViewsWithIds.put(R.id.fragment_setting_update_age_gender_2_age_gender_edit_subtitle, 6);
        sViewsWithIds.put(R.id.age_gender_edit_text1, 7);
        sViewsWithIds.put(R.id.age_gender_edit_label, 8);
        sViewsWithIds.put(R.id.age_gender_edit_picker, 9);
        sViewsWithIds.put(R.id.age_gender_edit_subtitle, 10);
        sViewsWithIds.put(R.id.age_gender_edit_info, 11);
        sViewsWithIds.put(R.id.age_gender_edit_back, 12);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentSettingUpdateAgeGender2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentSettingUpdateAgeGender2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: slot 12
        // (age_gender_edit_back) goes first as the Button and slot 9 as the NumberPicker. A view
        // of another type at a slot fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (NumberPicker) bindings[9]
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No layout variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing comes from data, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    // bit 0: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
