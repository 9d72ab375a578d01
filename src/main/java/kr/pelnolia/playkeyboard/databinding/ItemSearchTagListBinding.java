/*
 * Base binding for a search row whose one public view is the tag RecyclerView, handed in by the
 * subclass constructor.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A search row holding a list of tags.
 */
public abstract class ItemSearchTagListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTagList;

  protected ItemSearchTagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTagList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as given from the mapped bindings array.
    this.rvTagList = rvTagList;
  }
}
