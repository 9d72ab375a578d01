/*
 * Declares the card binding: the image and name views supplied by the Impl subclass, plus the
 * RelatedTheme it is bound to, whose setter the subclass must provide.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.RelatedTheme;

/**
 * One related-theme card: its image and name.
 */
public abstract class ItemThemeInfoRelatedThemeCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView nameText;

  /**
   * Null until setViewModel runs; getViewModel hands it back unchanged.
   */
  @Bindable
  protected RelatedTheme mViewModel;

  /**
   * Stores both views as given; the subclass takes them from slots 1 and 2 of its mapBindings
   * array.
   */
  protected ItemThemeInfoRelatedThemeCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cardImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable RelatedTheme viewModel);

  @Nullable
  public RelatedTheme getViewModel() {
    return mViewModel;
  }
}
