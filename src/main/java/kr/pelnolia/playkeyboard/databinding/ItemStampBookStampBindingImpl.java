/*
 * Binds one stamp book entry to its row: the stamp name, a candy-count text whose color marks day
 * 7, and a check image that is shown only for stamped items and whose drawable follows the device
 * language. setVariable stores the item and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the object lock, then recomputes the values
 * and writes the views. The parts driven by the item refresh on either bit. The drawable driven by
 * language refreshes only on bit 0x2, so a language change shows only after invalidateAll.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.Locale;

import kr.pelnolia.keyboardsdk.R;

public class ItemStampBookStampBindingImpl extends ItemStampBookStampBinding  {

    /**
     * Puts the view with id text_view16 in slot 4 of the array that mapBindings fills; slots 0 to
     * 3 are found through layout tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_view16, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemStampBookStampBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views, with slot 0 as the root LinearLayout; the private
        // constructor then casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemStampBookStampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slots 0 to 3 were found through layout tags, so their tags are cleared once the views
        // are captured; slot 4, found by id, keeps its tag.
        this.stampImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.stampName.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2, so the first executeBindings writes every view, including the
        // drawable chosen by language.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them; bit 0x2 alone makes both the item block
        // (mask 0x3) and the drawable block run.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and changes nothing. A value
        // that is not a StampItem throws ClassCastException at the cast, while null is stored and
        // shows as an empty entry.
        if (4 == variableId) {
            this.mStampItem = (kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog.StampItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Listeners of the bindable property are told of the change before the rebind is
            // scheduled.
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
            // The flags are taken and cleared in one locked step, so a setVariable that arrives
            // during the pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog.StampItem stampItem = mStampItem;
        java.lang.String stampItemLabel = null;
        boolean stampItemStamped = false;
        int androidxDatabindingViewDataBindingSafeUnboxStampItemCandy = 0;
        boolean stampItemDay7 = false;
        int androidViewColorStampItemDay7Mbox = 0;
        int androidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeStringValueOfStampItemCandy = null;
        int stampItemDay = 0;
        boolean androidDatabindingLibLayoutPreviewCompilerAndroidStampItemLocaleEqualsKo = false;
        Drawable stampImageDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: candy 0, label null, day 0, not stamped. The
                // row then shows the zero-candy text in gray, no stamp image and an empty name.
                if (stampItem != null) {
                    // read stampItem.candy
                    androidxDatabindingViewDataBindingSafeUnboxStampItemCandy = stampItem.getCandy();
                    // read stampItem.label
                    stampItemLabel = stampItem.getLabel();
                    // read stampItem.day
                    stampItemDay = stampItem.getDay();
                    // read stampItem.stamped
                    stampItemStamped = stampItem.getStamp();
                }


                // The candy count is formatted into the stamp_book_candy string; for example,
                // candy 3 fills its placeholder with 3.
                androidxDatabindingViewDataBindingSafeStringValueOfStampItemCandy = mboundView3.getResources().getString(R.string.stamp_book_candy, androidxDatabindingViewDataBindingSafeUnboxStampItemCandy);
                stampItemDay7 = stampItemDay == 7;
            // The bits set here and in the next block change only the local copy and are not read
            // again in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(stampItemDay7) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stampItemStamped) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // day 7 gets its own text color
            androidViewColorStampItemDay7Mbox = getColorFromResource(mboundView3, stampItemDay7 ? R.color.my_theme_time_color : R.color.gray_all_title_gray);
                // read stampItem.stamped ? View.VISIBLE : View.GONE
            androidViewViewVISIBLEAndroidViewViewGONE = stampItemStamped ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x2L) != 0) {

                // the stamp image depends on whether the display language is Korean
                java.lang.String displayLanguage = Locale.getDefault().getDisplayLanguage();
                // If getDisplayLanguage returns null, the flag stays false and the English
                // drawable is used.
                if (displayLanguage != null) {
                    androidDatabindingLibLayoutPreviewCompilerAndroidStampItemLocaleEqualsKo = displayLanguage.equals("한국어");
                }
            if((dirtyFlags & 0x2L) != 0) {
                if(androidDatabindingLibLayoutPreviewCompilerAndroidStampItemLocaleEqualsKo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A Korean display language picks foreground_check_selected; any other language
                // picks foreground_check_selected_en.
                stampImageDrawable = AppCompatResources.getDrawable(this.stampImage.getContext(), androidDatabindingLibLayoutPreviewCompilerAndroidStampItemLocaleEqualsKo ? R.drawable.foreground_check_selected : R.drawable.foreground_check_selected_en);
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.stampImage.setImageDrawable(stampImageDrawable);
        }
        // Visibility, candy text, candy color and name are written together whenever bit 0x1 or
        // 0x2 is set. For example, a stamped day-7 item shows the image and colors the candy text
        // with my_theme_time_color.
        if ((dirtyFlags & 0x3L) != 0) {

            this.stampImage.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeStringValueOfStampItemCandy);
            this.mboundView3.setTextColor(androidViewColorStampItemDay7Mbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stampName, stampItemLabel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
}
