/*
 * Gives callers the gift list screen's RecyclerView and Toolbar as final fields, filled once by
 * the constructor from views already found in the layout; the local field count is handed on to
 * ViewDataBinding unchanged.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gift list screen.
 */
public abstract class ActivityGiftBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.toolbar = toolbar;
  }
}
