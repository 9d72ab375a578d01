/*
 * Holds the notice's icon image and background view plus a bindable view model for this item.
 * getViewModel returns the model last stored by the subclass, or null if none has been set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeNoticeViewModel;

public abstract class ItemBrandThemeNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View noticeBackground;

  /**
   * Assigned only in the subclass's setVariable, which does not trigger a rebind.
   */
  @Bindable
  public BrandThemeNoticeViewModel mViewModel;

  public ItemBrandThemeNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, View noticeBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.noticeBackground = noticeBackground;
  }

  @Nullable
  public BrandThemeNoticeViewModel getViewModel() {
    return mViewModel;
  }
}
