/*
 * Shows or hides a theme info banner's image and card based on a BannerViewModel. setVariable
 * stores the model and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears both
 * under the lock, then derives two visibilities. The image shows only when imageUrl is non-empty,
 * and the card shows only when imageUrl is empty and the model is not a brand. isBrand is read
 * only when the url is empty.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.keyboardsdk.R;

public class ItemThemeInfoBannerBindingImpl extends ItemThemeInfoBannerBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views are found by id, into slots 3 and 4; slots 0 to 2 come from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_wap_constraint, 3);
        sViewsWithIds.put(R.id.image_view26, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemThemeInfoBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root, 1 the banner card, 2 the banner image, and
        // 3 and 4 the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemThemeInfoBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.bannerImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bannerCard.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass run with a null model, which counts as an empty url: the
        // image is hidden and the card is visible.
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
        // A value that is not a BannerViewModel throws ClassCastException at the cast; any id
        // other than 4 returns false.
        if (4 == variableId) {
            this.mBannerViewModel = (kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel) variable;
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
            // Clearing under the lock keeps a model set during the pass for the next one.
            mDirtyFlags = 0;
        }
        kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel bannerViewModel = mBannerViewModel;
        int androidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean isBannerViewModelIsBrand = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBannerViewModelImageUrlLengthEquals0 = false;
        boolean bannerViewModelImageUrlNotEmpty = false;
        int androidViewViewGONEAndroidViewViewVISIBLEMboxAndroidViewViewVISIBLE1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // read bannerViewModel.imageUrl
                androidxDatabindingViewDataBindingSafeUnboxBannerViewModelImageUrlLengthEquals0 = TextUtils.isEmpty(bannerViewModel != null ? bannerViewModel.getImageUrl() : null);
            // TextUtils.isEmpty treats a null string and a zero-length string alike, so a null
            // model, a null url and an empty url all take the same path.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBannerViewModelImageUrlLengthEquals0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                bannerViewModelImageUrlNotEmpty = !androidxDatabindingViewDataBindingSafeUnboxBannerViewModelImageUrlLengthEquals0;
                androidViewViewGONEAndroidViewViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxBannerViewModelImageUrlLengthEquals0) ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x3L) != 0) {
                if(bannerViewModelImageUrlNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        // Bit 0x10 marks the empty-url case; it is the one bit tested again below,
                        // where it gates the isBrand read.
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // This block runs only when imageUrl is empty, so isBrand is never called when a url is
        // present.
        if ((dirtyFlags & 0x10L) != 0) {


                if (bannerViewModel != null) {
                    // read bannerViewModel.isBrand
                    isBannerViewModelIsBrand = bannerViewModel.isBrand();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // A non-empty url forces the flag true, so the card hides whenever the image
                // shows. For example: url present gives image VISIBLE and card GONE; url empty and
                // not a brand gives image GONE and card VISIBLE; url empty and a brand gives both
                // GONE.
                if (bannerViewModelImageUrlNotEmpty) {
                    isBannerViewModelIsBrand = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isBannerViewModelIsBrand) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // the card is hidden when there is an image or the banner is a brand banner
                androidViewViewGONEAndroidViewViewVISIBLEMboxAndroidViewViewVISIBLE1 = isBannerViewModelIsBrand ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.bannerImage.setVisibility(androidViewViewGONEAndroidViewViewVISIBLE);
            this.bannerCard.setVisibility(androidViewViewGONEAndroidViewViewVISIBLEMboxAndroidViewViewVISIBLE1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
