/*
 * Exposes the event detail layout's toolbar, list, comment field, comment button and first layout
 * as final fields. The constructor sets them once, from views the subclass has already found.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The event detail screen: the list and the review input row.
 */
public abstract class ActivityEventInfoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can only use View methods on it, such as click listeners.
   */
  @NonNull
  public final View btnComment;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final View firstLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityEventInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnComment, EditText editComment, View firstLayout, RecyclerView recycler, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComment = btnComment;
    this.editComment = editComment;
    this.firstLayout = firstLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }
}
