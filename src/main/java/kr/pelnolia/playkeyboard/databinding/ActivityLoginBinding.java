/*
 * Holds the login layout's inner FrameLayout, card and title as final fields. The constructor sets
 * them once, from views the subclass has already found.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The login sheet: a card with the title and one button per sign-in provider.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * A child view with its own id, separate from the binding's root view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView titleView;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, FrameLayout rootLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }
}
