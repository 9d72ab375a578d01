/*
 * Declares the brand image and description text of a brand theme description item, together with
 * the bindable BrandThemeDescriptionViewModel whose brand description fills the text.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeDescriptionViewModel;

public abstract class ItemThemeInfoBrandThemeDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView brandImage;

    @NonNull
    public final TextView descriptionText;

    @Bindable
    public BrandThemeDescriptionViewModel mBrandThemeViewModel;

    public ItemThemeInfoBrandThemeDescriptionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView brandImage, TextView descriptionText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandImage = brandImage;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the model last assigned to mBrandThemeViewModel, or null before one is set.
     */
    @Nullable
    public BrandThemeDescriptionViewModel getBrandThemeViewModel() {
        return mBrandThemeViewModel;
    }
}
