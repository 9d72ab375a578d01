/*
 * Holds typed references to the brand-theme participation page's views: a join Button, the
 * RecyclerView of page items, a shimmer placeholder, the title and the toolbar exposed as
 * backButton. The protected constructor can be called only by subclasses or code in this package,
 * and it only stores the views.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The brand-theme participation page: its steps list and the join button.
 */
public abstract class BrandThemeParticipatePageActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button joinButton;

  @NonNull
  public final RecyclerView rvParticipatePage;

  /**
   * A Facebook Shimmer container, shown as a loading placeholder while the list has no data.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as Toolbar even though the field name suggests a button.
   */
  @NonNull
  public final Toolbar backButton;

  /**
   * backButton is last in this list, so the implementation passes the slots 1 to 5 in plain
   * sequence.
   */
  protected BrandThemeParticipatePageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button joinButton, RecyclerView rvParticipatePage, ShimmerFrameLayout shimmerLayout, TextView titleText, Toolbar backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinButton = joinButton;
    this.rvParticipatePage = rvParticipatePage;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.backButton = backButton;
  }
}
