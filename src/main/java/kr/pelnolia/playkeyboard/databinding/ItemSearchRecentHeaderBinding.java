/*
 * Base for the recent-searches header binding. It keeps the contentLayout view the subclass looks
 * up and holds a RecentHeaderViewModel, which the abstract setter assigns and getViewModel returns
 * as last set, possibly null.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import kr.pelnolia.playkeyboard.store.search.viewmodel.RecentHeaderViewModel;

/**
 * The recent-searches header; its clear button.
 */
public abstract class ItemSearchRecentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Null until the subclass setter stores a model.
   */
  @Bindable
  protected RecentHeaderViewModel mViewModel;

  /**
   * Each view is stored exactly as the subclass passes it.
   */
  protected ItemSearchRecentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable RecentHeaderViewModel viewModel);

  @Nullable
  public RecentHeaderViewModel getViewModel() {
    return mViewModel;
  }
}
