/*
 * Declares the views of a theme info banner item, the banner image and the card around it,
 * together with the bindable BannerViewModel that decides which of them is shown.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel;

public abstract class ItemThemeInfoBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final CardView bannerCard;

    @Bindable
    public BannerViewModel mBannerViewModel;

    public ItemThemeInfoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView26, ImageView bannerImage, CardView bannerCard, LinearLayout linearLayout11
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerCard = bannerCard;
    }

    /**
     * Returns the model last assigned to mBannerViewModel, or null before one is set.
     */
    @Nullable
    public BannerViewModel getBannerViewModel() {
        return mBannerViewModel;
    }
}
