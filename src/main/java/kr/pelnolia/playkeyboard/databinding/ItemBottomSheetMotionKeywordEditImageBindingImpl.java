/*
 * Wraps the motion preview layout: the constructor maps the root and the preview image found by
 * id. setVariable only stores the view model. No view is bound from that model, so executeBindings
 * has nothing to do but clear the dirty flags. Storing a new model neither sets a flag nor
 * schedules a pass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionImage;

/**
 * Holds the view model (variable 4) only; nothing in the layout is bound to it.
 */
public class ItemBottomSheetMotionKeywordEditImageBindingImpl extends ItemBottomSheetMotionKeywordEditImageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the preview image, located by its id; the root takes slot 0, hence two slots
        // in mapBindings.
        sViewsWithIds.put(R.id.preview_image, 1);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ItemBottomSheetMotionKeywordEditImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemBottomSheetMotionKeywordEditImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests a pass. The pass only resets the flags to zero, after which
        // hasPendingBindings returns false.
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
        if (4 == variableId) {
            // Stored for code that reads the field. No flag is set and no rebind is requested,
            // since nothing is bound from it.
            this.viewModel = (BottomSheetLiveThemeMotionImage) variable;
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
            // Clearing under the lock keeps hasPendingBindings consistent with the pass just run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
