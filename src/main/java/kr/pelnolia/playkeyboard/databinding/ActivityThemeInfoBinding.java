/*
 * Abstract holder for the theme detail screen's 29 views, each final and assigned once by the
 * constructor. The fields and the matching constructor parameters are in alphabetical order. Many
 * are typed as plain View, so code that needs a widget's own methods must cast them first.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * The theme detail screen: the list, the bottom buy/free-use buttons with their shimmer, the gift menu, the review input and the confetti.
 */
public abstract class ActivityThemeInfoBinding extends ViewDataBinding {
  /**
   * addFab, btnComment, btnPlzGift, btnSendGift and fabGift are all plain Views. Click listeners
   * work on them without a cast, but widget-specific calls do not.
   */
  @NonNull
  public final View addFab;

  @NonNull
  public final View bannerLayout;

  /**
   * One of two ShimmerFrameLayouts; the other, topShimmerLayout, comes last in the parameter list.
   */
  @NonNull
  public final ShimmerFrameLayout bottomShimmerLayout;

  @NonNull
  public final View btnComment;

  @NonNull
  public final View btnPlzGift;

  @NonNull
  public final View btnSendGift;

  @NonNull
  public final KonfettiView confettiView;

  @NonNull
  public final View contentLayout;

  /**
   * counterText and dateText are adjacent TextView parameters, so passing them in the wrong order
   * compiles and shows each text in the other's view.
   */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final EditText etTestZone;

  @NonNull
  public final View fabDim;

  @NonNull
  public final View fabGift;

  @NonNull
  public final View footerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View listLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final View progressLayout;

  /**
   * recycler and recyclerView are separate RecyclerView fields that sit next to each other in the
   * constructor; swapping the two arguments compiles and silently exchanges the lists.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitle;

  /**
   * This is the androidx appcompat Toolbar, not the platform one.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShimmerFrameLayout topShimmerLayout;

  /**
   * Long runs of same-typed parameters, such as fabDim, fabGift and footerLayout, mean argument
   * order is checked only by position. A subclass must pass the views in this exact sequence.
   */
  protected ActivityThemeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View addFab, View bannerLayout, ShimmerFrameLayout bottomShimmerLayout, View btnComment, View btnPlzGift, View btnSendGift, KonfettiView confettiView, View contentLayout, TextView counterText, TextView dateText, View divider, EditText editComment, EditText emailInput, View emptyLayout, EditText etTestZone, View fabDim, View fabGift, View footerLayout, TextView headerTitle, View listLayout, View loadingView, EditText nameInput, View progressLayout, RecyclerView recycler, RecyclerView recyclerView, TextView statusText, TextView subtitle, Toolbar toolbar, ShimmerFrameLayout topShimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFab = addFab;
    this.bannerLayout = bannerLayout;
    this.bottomShimmerLayout = bottomShimmerLayout;
    this.btnComment = btnComment;
    this.btnPlzGift = btnPlzGift;
    this.btnSendGift = btnSendGift;
    this.confettiView = confettiView;
    this.contentLayout = contentLayout;
    this.counterText = counterText;
    this.dateText = dateText;
    this.divider = divider;
    this.editComment = editComment;
    this.emailInput = emailInput;
    this.emptyLayout = emptyLayout;
    this.etTestZone = etTestZone;
    this.fabDim = fabDim;
    this.fabGift = fabGift;
    this.footerLayout = footerLayout;
    this.headerTitle = headerTitle;
    this.listLayout = listLayout;
    this.loadingView = loadingView;
    this.nameInput = nameInput;
    this.progressLayout = progressLayout;
    this.recycler = recycler;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.topShimmerLayout = topShimmerLayout;
  }
}
