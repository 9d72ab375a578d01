/*
 * Holds the all-category screen's single view handle, a RecyclerView, which the subclass locates
 * and passes in; no bindable variables are declared.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAllCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  public FragmentAllCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
  }
}
