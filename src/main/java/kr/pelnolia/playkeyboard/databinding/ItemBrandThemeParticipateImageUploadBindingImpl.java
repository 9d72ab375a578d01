/*
 * Fills the image upload row's three texts from a BrandThemeParticipateImageUploadViewModel,
 * substituting a string resource for each text the model leaves null. The constructor maps seven
 * slots, passes them to the base class, clears the tags of the three bound TextViews and schedules
 * a first rebind. setVariable marks bit 0x1 and invalidateAll sets 0x2. executeBindings takes both
 * under the lock and rewrites all three texts whenever either is set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateImageUploadViewModel;

public class ItemBrandThemeParticipateImageUploadBindingImpl extends ItemBrandThemeParticipateImageUploadBinding  {

    /**
     * Slots 4 to 6 are the card, image and upload button, which receive no bound values. Slots 0
     * to 3 hold the root and the three TextViews.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.upload_button, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemBrandThemeParticipateImageUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemBrandThemeParticipateImageUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x2, so the first pass fills all
        // three texts.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing in 0x2. Since 0x2 alone passes the 0x3 mask, nothing
     * pending is lost.
     */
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
     * Only id 4 is accepted; the value must be a BrandThemeParticipateImageUploadViewModel or
     * null, and any other id returns false with no state changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (BrandThemeParticipateImageUploadViewModel) variable;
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshotting and clearing the flags in one locked step lets a concurrent setVariable
        // schedule its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextValue = null;
        java.lang.String subtitleTextValue = null;
        java.lang.String captionTextValue = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCaption = null;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelTitleNull = false;
        boolean viewModelSubtitleNull = false;
        boolean viewModelCaptionNull = false;
        BrandThemeParticipateImageUploadViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // The subtitle comes from getDescription and the caption from getHintText. A null
                // view model leaves all three null, so every text falls back.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getDescription();
                    // read viewModel.caption
                    viewModelCaption = viewModel.getHintText();
                }
            viewModelTitleNull = viewModelTitle == null;
            viewModelSubtitleNull = viewModelSubtitle == null;
            viewModelCaptionNull = viewModelCaption == null;
            // Bits 0x40/0x80, 0x4/0x8 and 0x10/0x20 record the outcome of each null test in the
            // local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubtitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCaptionNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // titleText receives the hint text and captionText the title. Example: title "Photo",
        // description null and hint "Tap" give titleText "Tap", subtitleText the
        // brand_participate_image_description string and captionText "Photo".
        if ((dirtyFlags & 0x3L) != 0) {
            // missing texts fall back to string resources
            subtitleTextValue = viewModelSubtitleNull ? subtitleText.getResources().getString(R.string.brand_participate_image_description) : viewModelSubtitle;
            titleTextValue = viewModelCaptionNull ? titleText.getResources().getString(R.string.brand_participate_image_hint) : viewModelCaption;
            captionTextValue = viewModelTitleNull ? captionText.getResources().getString(R.string.brand_participate_title) : viewModelTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, captionTextValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
