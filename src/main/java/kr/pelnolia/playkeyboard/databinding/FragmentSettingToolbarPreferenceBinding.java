/*
 * Base binding holding one RecyclerView, set once by the subclass constructor, with the root and
 * observable-field count forwarded to ViewDataBinding.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSettingToolbarPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSettingToolbarPreferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
