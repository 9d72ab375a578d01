/*
 * Declares the related-themes row binding. It holds the two views that the Impl subclass passes in
 * and the RelatedThemeViewModel it is given, and it leaves setViewModel to the subclass so that
 * setting a model also marks the binding dirty.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.RelatedThemeViewModel;

/**
 * The related-themes row: a divider and a horizontal list of theme cards.
 */
public abstract class ItemThemeInfoRelatedThemeBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView rvThemeInfoLiveRelatedTheme;

  /**
   * Set through setViewModel and read back by getViewModel; null until a model is set.
   */
  @Bindable
  protected RelatedThemeViewModel mViewModel;

  protected ItemThemeInfoRelatedThemeBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, RecyclerView rvThemeInfoLiveRelatedTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.rvThemeInfoLiveRelatedTheme = rvThemeInfoLiveRelatedTheme;
  }

  public abstract void setViewModel(@Nullable RelatedThemeViewModel viewModel);

  @Nullable
  public RelatedThemeViewModel getViewModel() {
    return mViewModel;
  }
}
