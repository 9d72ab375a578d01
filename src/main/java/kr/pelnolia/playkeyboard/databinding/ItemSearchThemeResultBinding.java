/*
 * Base for the theme search result binding. It keeps the rvResultSearchTheme RecyclerView passed
 * by the subclass and stores a ThemeSearchResultViewModel that the abstract setter assigns and
 * getViewModel returns, possibly null.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.pelnolia.playkeyboard.store.search.viewmodel.ThemeSearchResultViewModel;

/**
 * The search result row: a grid of found themes.
 */
public abstract class ItemSearchThemeResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvResultSearchTheme;

  /**
   * Null until the subclass setter runs.
   */
  @Bindable
  protected ThemeSearchResultViewModel mViewModel;

  protected ItemSearchThemeResultBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvResultSearchTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored exactly as the subclass passes it in.
    this.rvResultSearchTheme = rvResultSearchTheme;
  }

  public abstract void setViewModel(@Nullable ThemeSearchResultViewModel viewModel);

  @Nullable
  public ThemeSearchResultViewModel getViewModel() {
    return mViewModel;
  }
}
