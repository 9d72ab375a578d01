/*
 * Base binding for a sent-gift row. It keeps final references to eight views handed in by the
 * subclass constructor, plus a public SendGiftViewModel field, and has no setter or binding logic
 * of its own.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftViewModel;

/**
 * Holds a sent-gift row's views (name, creation date, days to expiry, refund and done labels) and the bindable
 * view model that the subclass fills in.
 */
public abstract class ItemSendGiftBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivGiftLogo;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView refundText;

  /**
   * A public field with no setter here, so assigning it directly sends no property change notice.
   */
  @Bindable
  public SendGiftViewModel viewModel;

  public ItemSendGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView,
      ConstraintLayout rootLayout, ImageView ivGiftLogo, TextView dateText, TextView nameText, TextView expireText,
      TextView doneText, TextView refundText) {
    // _localFieldCount is forwarded unchanged to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.ivGiftLogo = ivGiftLogo;
    this.dateText = dateText;
    this.nameText = nameText;
    this.expireText = expireText;
    this.doneText = doneText;
    this.refundText = refundText;
  }
}
