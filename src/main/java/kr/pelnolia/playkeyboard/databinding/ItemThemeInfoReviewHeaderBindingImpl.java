/*
 * Binds a review header row: a title text chosen from three string resources and a review-quantity
 * text, both read from a ReviewHeaderViewModel. setVariable or invalidateAll records pending work
 * in mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those flags, reads the view model and writes both texts. Bit 0x1 means the view model was
 * replaced and bit 0x2 means a full refresh, so the mask 0x3 gates every read and every write.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;

public class ItemThemeInfoReviewHeaderBindingImpl extends ItemThemeInfoReviewHeaderBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the title_layout id to slot 3 of the bindings array, so mapBindings finds that view
        // by id; the other slots are filled from the views carrying lookup tags.
        sViewsWithIds.put(R.id.title_layout, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemThemeInfoReviewHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array to slots 0 through 3, and the private constructor below
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemThemeInfoReviewHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the LinearLayout and slot 2 becomes titleText in the base class; if the
        // layout puts a different view type in either slot, these casts fail.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for lookup; each tagged view below gets the same
        // treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first bind even if setVariable is never called; with no view model the
        // title becomes the plain review header title and the quantity text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any earlier bits; 0x2 alone is enough because
                // every step tests the 0x3 mask.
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
            this.mViewModel = (kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel) variable;
            synchronized(this) {
                // The flag is raised under the lock before requestRebind, so the coming
                // executeBindings sees the change.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setVariable that arrives
            // during this bind raises fresh bits and triggers its own rebind instead of being
            // absorbed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReviewQuantity = null;
        java.lang.String viewModelIsEventPageTitle = null;
        boolean viewModelIsEventPage = false;
        kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel viewModel = mViewModel;
        boolean viewModelIsBrandTheme = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read viewModel.reviewQuantity
                    viewModelReviewQuantity = (viewModel != null) ? viewModel.getReviewQuantity() : null;
                    // read viewModel.isBrandTheme
                    viewModelIsBrandTheme = (viewModel != null) ? viewModel.isBrandTheme() : false;
            // Bits 0x8 and 0x4 record which isBrandTheme branch was taken; only 0x4 is tested
            // later, to decide whether the event-page title is needed.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsBrandTheme) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Runs only for non-brand themes, so isEventPage is never read for a brand theme; for
        // example brand true yields flags 0x1 plus 0x8, this block is skipped and the event title
        // stays null.
        if ((dirtyFlags & 0x4L) != 0) {

                    // read viewModel.isEventPage
                    viewModelIsEventPage = (viewModel != null) ? viewModel.isEventPage() : false;
            if((dirtyFlags & 0x4L) != 0) {
                if(viewModelIsEventPage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if(viewModelIsEventPage) {
                    viewModelIsEventPageTitle = mboundView1.getResources().getString(R.string.event_review_header_title);
            }
            else {
                    viewModelIsEventPageTitle = mboundView1.getResources().getString(R.string.theme_info_review_header_title);
            }
        }

        java.lang.String viewModelIsBrandThemeTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {

                    // brand themes use their own title, otherwise the event page or review title
                    viewModelIsBrandThemeTitle = viewModelIsBrandTheme ? mboundView1.getResources().getString(R.string.theme_info_brand_review_header_title) : viewModelIsEventPageTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title goes to mboundView1 and the review quantity to titleText; a null view
            // model writes null to the quantity text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelIsBrandThemeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelReviewQuantity);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
