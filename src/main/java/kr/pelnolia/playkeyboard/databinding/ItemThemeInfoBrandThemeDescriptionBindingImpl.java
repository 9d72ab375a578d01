/*
 * Puts a BrandThemeDescriptionViewModel's brand description into the description text view.
 * setVariable stores the model under id 4 and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears both under the lock, then writes the text whenever either bit
 * is set. The brand image and title are found but not written here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;

public class ItemThemeInfoBrandThemeDescriptionBindingImpl extends ItemThemeInfoBrandThemeDescriptionBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title text and brand image are found by id into slots 2 and 3; slot 1, the
        // description, comes from its layout tag.
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.brand_image, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemThemeInfoBrandThemeDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root, 1 the description text, 2 the title text
        // and 3 the brand image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemThemeInfoBrandThemeDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views found by tag have their tags cleared; the views found by id keep theirs.
        this.descriptionText.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 and a null model, which leaves the description empty.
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
        // Any other id returns false; a value of another type throws ClassCastException at the
        // cast.
        if (4 == variableId) {
            this.mBrandThemeViewModel = (kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeDescriptionViewModel) variable;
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a model set during the pass for the following pass.
            mDirtyFlags = 0;
        }
        kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeDescriptionViewModel brandThemeViewModel = mBrandThemeViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxBrandThemeViewModelBrandDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the text null, so a reused row does not keep an earlier
                // description.
                if (brandThemeViewModel != null) {
                    // read brandThemeViewModel.brandDescription
                    androidxDatabindingViewDataBindingSafeUnboxBrandThemeViewModelBrandDescription = brandThemeViewModel.getBrandDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, androidxDatabindingViewDataBindingSafeUnboxBrandThemeViewModelBrandDescription);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
