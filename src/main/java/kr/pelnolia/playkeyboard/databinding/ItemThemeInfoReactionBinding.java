/*
 * Declares the RecyclerView of a reactions row and the ReactionViewModel bound to it; the subclass
 * supplies the view through this constructor and implements setViewModel, and getViewModel returns
 * the last stored value, null before any call.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel;

/**
 * The reactions row: a grid of reaction cells.
 */
public abstract class ItemThemeInfoReactionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected ReactionViewModel mViewModel;

  protected ItemThemeInfoReactionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable ReactionViewModel viewModel);

  @Nullable
  public ReactionViewModel getViewModel() {
    return mViewModel;
  }
}
