/*
 * Builds the registration screen's binding from an inflated tree whose root is a LinearLayout
 * holding 11 id-bearing views. mapBindings fills a 12-slot array from sViewsWithIds, the private
 * constructor casts the slots into the superclass's alphabetical parameter order, and the root is
 * kept as mboundView0. With no variables, the binding cycle only sets and clears mDirtyFlags.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;

/**
 * Binds a layout with no variables, so executeBindings only resets the dirty flags.
 */
public class ActivityUserRegisterBindingImpl extends ActivityUserRegisterBinding  {

    /**
     * Slots follow layout order rather than field order: profile_image gets 1 and btn_put_birth
     * gets 11, which is why the constructor below reads the slots out of sequence.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.name_input, 3);
        sViewsWithIds.put(R.id.gender_layout, 4);
        sViewsWithIds.put(R.id.age_picker, 5);
        sViewsWithIds.put(R.id.birth_layout, 6);
        sViewsWithIds.put(R.id.date_picker, 7);
        sViewsWithIds.put(R.id.gender_label, 8);
        sViewsWithIds.put(R.id.btn_put_birth_gender, 9);
        sViewsWithIds.put(R.id.birth_label, 10);
        sViewsWithIds.put(R.id.btn_put_birth, 11);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityUserRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the 11 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityUserRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot its id was given, so the first parameter, agePicker, reads
        // slot 5 and the second, birthLabel, slot 10; two swapped indices that point at different
        // widget types throw ClassCastException.
        super(bindingComponent, root, 0
            , (NumberPicker) bindings[5]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[6]
            , (Button) bindings[11]
            , (Button) bindings[9]
            , (DatePicker) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[4]
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Runs after the root's plain tag is cleared, so the binding can later be found from the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 overwrites the all-ones start value, leaving one pending pass.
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
        // Any id is reported as accepted though nothing is stored or bound.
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
            // Nothing is written to the views; clearing the flag only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
