/*
 * Binding for the color picker dialog, which has no bound data. It maps four views into slots,
 * passes the picker and both buttons to the base class, keeps the root layout as mboundView0 and
 * schedules a bind pass that only clears its flag.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.skydoves.colorpickerview.ColorPickerView;

import kr.pelnolia.playkeyboard.R;

public class DialogColorPickerBindingImpl extends DialogColorPickerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the views with ids; slot 0 is the root, which has none.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_picker_view, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.btn_apply, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogColorPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional against the base constructor (negative button, positive button,
        // picker), so slot 3 is passed first.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (ColorPickerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pending pass, since nothing depends on data.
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
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole bind pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
