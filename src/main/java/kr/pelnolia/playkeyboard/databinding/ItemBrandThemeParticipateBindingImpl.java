/*
 * Shows a BrandThemeParticipateItem in the participation row. setVariable stores the item, sets
 * bit 0x1 and queues a rebind. executeBindings then snapshots and clears the dirty bits under the
 * lock and reads five string fields from the item. Each matching view gets its text and a
 * visibility of GONE when its field is null, or VISIBLE otherwise. For the image view, imgUrl only
 * drives visibility; no image is loaded here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateItem;

public class ItemBrandThemeParticipateBindingImpl extends ItemBrandThemeParticipateBinding  {

    /**
     * Only divider is found by id, into slot 6. Slot 0 is the root and slots 1 to 5 come from
     * layout tags, which is why mapBindings is given a size of 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.divider, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemBrandThemeParticipateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemBrandThemeParticipateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: button is slot 5, image is 3, titleText is 2,
        // subtitleText is 4, descriptionText is 1 and divider is 6.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        // Clears the lookup tags of each view that was found by tag. divider was found by id and
        // is not touched.
        this.button.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2. The first pass therefore runs with a null
        // item and sets every bound view to GONE.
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
            // True from construction or a setVariable call until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a BrandThemeParticipateItem throws ClassCastException. Other ids
        // return false and leave the state alone.
        if (4 == variableId) {
            this.mItem = (BrandThemeParticipateItem) variable;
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
        // The item is not observed, so edits inside the same item object appear only after
        // setVariable or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock lets a bit set by a concurrent setVariable survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        String itemBtnText = null;
        int itemBtnTextIsNullMViewGoneInt = 0;
        String itemTitle = null;
        int itemTitleIsNullMViewGoneInt = 0;
        String itemDescription = null;
        int itemDescriptionIsNullMViewGoneInt = 0;
        int itemImgUrlIsNullMViewGoneInt = 0;
        String itemNotiDescription = null;
        // The field is read once into a local, so every view in this pass reflects the same item
        // even if mItem is replaced meanwhile.
        BrandThemeParticipateItem item = mItem;
        String itemImgUrl = null;
        int itemNotiDescriptionIsNullMViewGoneInt = 0;
        boolean itemDescriptionIsNull = false;
        boolean itemImgUrlIsNull = false;
        boolean itemBtnTextIsNull = false;
        boolean itemNotiDescriptionIsNull = false;
        boolean itemTitleIsNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five strings null. Every view below then gets null text
                // and GONE.
                if (item != null) {
                    // read item.btnText
                    itemBtnText = item.getBtnText();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.notiDescription
                    itemNotiDescription = item.getNotiDescription();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                }


                // read item.btnText == null
                itemBtnTextIsNull = (itemBtnText) == (null);
                // read item.description == null
                itemDescriptionIsNull = (itemDescription) == (null);
                // read item.title == null
                itemTitleIsNull = (itemTitle) == (null);
                // read item.notiDescription == null
                itemNotiDescriptionIsNull = (itemNotiDescription) == (null);
                // read item.imgUrl == null
                itemImgUrlIsNull = (itemImgUrl) == (null);
            // These bits are ORed into the local copy only, never back into mDirtyFlags. They sit
            // above the 0x3 mask, so this check and each later one stay true once the outer block
            // is entered.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemBtnTextIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDescriptionIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNotiDescriptionIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTitleIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemImgUrlIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // views whose value is missing are hidden
                itemBtnTextIsNullMViewGoneInt = ((itemBtnTextIsNull) ? (View.GONE) : (View.VISIBLE));
                itemDescriptionIsNullMViewGoneInt = ((itemDescriptionIsNull) ? (View.GONE) : (View.VISIBLE));
                itemTitleIsNullMViewGoneInt = ((itemTitleIsNull) ? (View.GONE) : (View.VISIBLE));
                itemNotiDescriptionIsNullMViewGoneInt = ((itemNotiDescriptionIsNull) ? (View.GONE) : (View.VISIBLE));
                itemImgUrlIsNullMViewGoneInt = ((itemImgUrlIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: for an item with title "A", description "B", a null btnText and an imgUrl
            // set, the button is hidden, the image is shown, titleText shows "B" and subtitleText
            // shows "A".
            TextViewBindingAdapter.setText(this.button, itemBtnText);
            this.button.setVisibility(itemBtnTextIsNullMViewGoneInt);
            this.image.setVisibility(itemImgUrlIsNullMViewGoneInt);
            // titleText takes item.description and subtitleText takes item.title. descriptionText,
            // below, takes item.notiDescription.
            TextViewBindingAdapter.setText(this.titleText, itemDescription);
            this.titleText.setVisibility(itemDescriptionIsNullMViewGoneInt);
            TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
            this.subtitleText.setVisibility(itemTitleIsNullMViewGoneInt);
            TextViewBindingAdapter.setText(this.descriptionText, itemNotiDescription);
            this.descriptionText.setVisibility(itemNotiDescriptionIsNullMViewGoneInt);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.title == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.title == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): item.description == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item.description == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): item.notiDescription == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): item.notiDescription == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): item.btnText == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): item.btnText == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): item.imgUrl == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): item.imgUrl == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
