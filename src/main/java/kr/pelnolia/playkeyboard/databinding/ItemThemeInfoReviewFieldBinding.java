/*
 * Declares the review input row binding: the profile icon and the inner root layout passed in by
 * the Impl subclass, and the ReviewFieldViewModel whose text the subclass binds.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewFieldViewModel;

/**
 * The review input row: the user's profile icon; a tap opens the review input.
 */
public abstract class ItemThemeInfoReviewFieldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * This is a view with its own id inside the row, handed in from mapBindings slot 2; it is not
   * the binding's root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected ReviewFieldViewModel mViewModel;

  protected ItemThemeInfoReviewFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable ReviewFieldViewModel viewModel);

  @Nullable
  public ReviewFieldViewModel getViewModel() {
    return mViewModel;
  }
}
