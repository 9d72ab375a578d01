/*
 * Binds a drag-and-drop list item: the view model set through setVariable supplies the title shown
 * in titleText. setVariable stores the model, ORs bit 0 into the dirty flags, notifies listeners
 * and requests a rebind. executeBindings then takes and clears the flags, and if bit 0 or the
 * full-rebind bit 1 is set, it reads the title and writes it to the text view. Nothing inside the
 * model is observed (the local field count is 0 and onFieldChange returns false), so a changed
 * title appears only after setVariable or invalidateAll.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AddDragAndDropViewModel;

public class ItemAddDragAndDropBindingImpl extends ItemAddDragAndDropBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, the title text, is not in this table; only the drag handle and the divider are
        // listed here. The array has 4 slots, with slot 0 the root.
        sViewsWithIds.put(R.id.drag_handle, 2);
        sViewsWithIds.put(R.id.item_add_drag_and_drop_divider, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemAddDragAndDropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemAddDragAndDropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is drag handle (slot 2), title text (slot 1), then divider (slot 3, typed as
        // a plain View).
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title view carries a binding, so its tag is cleared along with the root's.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit; the 0x3 mask in executeBindings includes it, so
                // the first pass sets the title.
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
        // 4 is the view model variable
        if (4 == variableId) {
            // Any other type fails with ClassCastException; null is allowed and later binds a null
            // title.
            this.mViewModel = (AddDragAndDropViewModel) variable;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddDragAndDropViewModel viewModel = mViewModel;
        String viewModelTitle = null;

        // Example: setVariable(4, model) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the
        // title is read; with flags at 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // A null model skips the read, and the text view then receives null.
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: view model, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
