/*
 * Fills a theme-info title row from a TitleViewModel: the creator name goes into titleText, the
 * theme name into subtitleText, and a download or brand count into descriptionText. setVariable
 * stores the model, sets bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock; when either bit is present it reads
 * every property and applies all four view updates together. The description is formatted from a
 * string resource chosen by isBrandTheme and is visible only for brand themes.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;

public class ItemThemeInfoTitleBindingImpl extends ItemThemeInfoTitleBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The card, icon and badge are found by id and placed in slots 4 to 6 of the seven-slot
        // bindings array; the three texts fill slots 1 to 3 and the root takes slot 0.
        sViewsWithIds.put(R.id.icon_layout, 4);
        sViewsWithIds.put(R.id.icon_view, 5);
        sViewsWithIds.put(R.id.badge_view, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemThemeInfoTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemThemeInfoTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: subtitleText is slot 1, titleText slot 2 and descriptionText slot 3,
        // and each is cast to the type the layout must provide.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the three texts, the views that mapBindings
        // located by tag; the views found by id are left as they are.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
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
        if (4 == variableId) {
            this.title = (kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TitleViewModel) variable;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags inside the lock lets a concurrent setVariable queue a
            // new rebind instead of being absorbed by this one.
            mDirtyFlags = 0;
        }
        java.lang.String titleCreatorName = null;
        kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TitleViewModel title = this.title;
        java.lang.String titleThemeName = null;
        int titleDownloadCount = 0;
        java.lang.String titleDownloadCount1 = null;
        boolean titleIsBrandTheme = false;
        android.text.Spanned htmlFromHtmlStringFormatTitleDownloadCountTitleIsBrandThemeTitleDownloadCountTitleIsBrandTheme = null;
        int titleIsBrandThemeViewGONEViewVISIBLE = 0;

        // A null title leaves both names null, the count 0 and isBrandTheme false, so the download
        // format is filled with 0 and the description is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                // read title.creatorName
                titleCreatorName = (title != null) ? title.getCreatorName() : null;
                // read title.downloadCount
                titleDownloadCount = (title != null) ? title.getDownloadCount() : 0;
                // read title.themeName
                titleThemeName = (title != null) ? title.getThemeName() : null;
                // read title.isBrandTheme
                titleIsBrandTheme = (title != null) ? title.isBrandTheme() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(titleIsBrandTheme) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

                // read title.isBrandTheme ? View.VISIBLE : View.GONE
                titleIsBrandThemeViewGONEViewVISIBLE = ((titleIsBrandTheme ? View.VISIBLE : View.GONE));
                // Example: with downloadCount 1500, a brand theme formats
                // theme_info_brand_count_format with 1500 and shows the description; a normal
                // theme formats theme_info_download_count_format with 1500 and sets the view to
                // GONE.
                if(titleIsBrandTheme) {
                titleDownloadCount1 = descriptionText.getResources().getString(R.string.theme_info_brand_count_format);
                }
                else {
                titleDownloadCount1 = descriptionText.getResources().getString(R.string.theme_info_download_count_format);
            }
            // the format string is HTML with the download count filled in
            htmlFromHtmlStringFormatTitleDownloadCountTitleIsBrandThemeTitleDownloadCountTitleIsBrandTheme = android.text.Html.fromHtml(java.lang.String.format(titleDownloadCount1, titleDownloadCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleCreatorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleThemeName);
            // The formatted text is written even when the description is GONE.
            this.descriptionText.setVisibility(titleIsBrandThemeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, htmlFromHtmlStringFormatTitleDownloadCountTitleIsBrandThemeTitleDownloadCountTitleIsBrandTheme);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
