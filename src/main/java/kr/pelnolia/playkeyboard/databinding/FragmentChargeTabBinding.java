/*
 * Base binding whose only exposed view is a RecyclerView, handed in once by a subclass constructor
 * together with the root and the observable-field count.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChargeTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentChargeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
