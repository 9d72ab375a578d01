/*
 * Inflates a lab row whose image and two texts are found by resource id, but binds nothing to
 * them. executeBindings only clears the dirty flags, and setVariable accepts a LabViewModel
 * without storing it. The class still follows the data binding life cycle: the constructor marks a
 * full rebind, and hasPendingBindings reports true until that empty pass runs.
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

import kr.pelnolia.playkeyboard.setting.detail.viewmodel.LabViewModel;

public class ItemContentSettingLabBindingImpl extends ItemContentSettingLabBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each resource id maps to the bindings slot the constructor reads: the first to the image
        // at 1, and the next two to the text views at 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428478, 1);
        sViewsWithIds.put(2131429280, 2);
        sViewsWithIds.put(2131429182, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemContentSettingLabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three id-found views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemContentSettingLabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since the other three views are located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 4 returns true without setting a dirty bit or requesting a rebind; a value of the
        // wrong type still fails at the cast.
        if (4 == variableId) {
            // nothing in the layout reads the model; it is only cast, not kept
            LabViewModel model = (LabViewModel) variable;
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
        synchronized(this) {
            // Clearing the flags is the whole pass, which lets hasPendingBindings turn false after
            // the first rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 1 marks a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
