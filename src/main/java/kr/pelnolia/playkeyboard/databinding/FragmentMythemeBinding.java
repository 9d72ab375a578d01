/*
 * Exposes nine views of a screen with a searchable, refreshable list as final fields: a toolbar
 * and app bar title, a search input, header, body and content layouts, a refresh layout, the
 * RecyclerView and an empty-state text. A subclass resolves the views and passes them all in one
 * positional constructor call, and callers reach them through these fields.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kr.pelnolia.playkeyboard.common.ui.layout.VerticalSwipeRefreshLayout;

public abstract class FragmentMythemeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the subclass's super call, which passes views by position; swapping
   * two views of the same type, such as the ConstraintLayouts or the TextViews, would still
   * compile but assign the wrong view to a field.
   */
  public FragmentMythemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView appBarTitle, ConstraintLayout contentLayout,
      EditText searchInput, VerticalSwipeRefreshLayout swipeRefreshLayout,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ProgressBar emptyImage,
      ProgressBar loading, RecyclerView recyclerView, TextView subtitleText, TextView titleText,
      Toolbar toolbar, Toolbar top, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.appBarTitle = appBarTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }
}
