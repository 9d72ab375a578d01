/*
 * Wires the views of an emoticon description row that has no binding expressions. The four child
 * views are located by id, and the view model is only stored. Since no view reads the model,
 * executeBindings only clears the dirty flags, and setVariable neither marks them nor schedules a
 * rebind.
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

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.EmoticonDescriptionViewModel;

public class ItemThemeInfoEmoticonDescriptionBindingImpl extends ItemThemeInfoEmoticonDescriptionBinding  {

    /**
     * Maps the four child views by id to slots 1 to 4; slot 0 is the tagged root, giving the
     * 5-slot array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.second_image, 1);
        sViewsWithIds.put(R.id.first_image, 2);
        sViewsWithIds.put(R.id.text_view26, 3);
        sViewsWithIds.put(R.id.description_text, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemThemeInfoEmoticonDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Slots 2, 1, 3 and 4 feed firstImage, secondImage, textView26 and descriptionText, matching
     * the ids registered above.
     */
    private ItemThemeInfoEmoticonDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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

    /**
     * For id 4 the model is kept in mViewModel for getViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (EmoticonDescriptionViewModel) variable;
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

    /**
     * Clearing the flags is all it takes for hasPendingBindings to report false after the pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
