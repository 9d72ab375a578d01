/*
 * Holds the seven views of the gift request purchase dialog as final fields assigned once in the
 * constructor: a purchase button, a theme card, an icon and four texts. It binds no variable and
 * writes nothing to the views itself; code reaches the views through these fields.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the gift request purchase dialog; the parameter order matches the casts in
 * DialogRequestGiftPurchaseBindingImpl's constructor.
 */
public abstract class DialogRequestGiftPurchaseBinding extends ViewDataBinding {
  @NonNull public final Button btnPurchase;
  @NonNull public final MaterialCardView cardTheme;
  @NonNull public final ImageView iconImage;
  @NonNull public final TextView footerText;
  @NonNull public final TextView messageText;
  @NonNull public final TextView subText;
  @NonNull public final TextView titleText;

  /**
   * Four of the view arguments are TextViews in a row, so the compiler cannot catch them being
   * passed out of order.
   */
  protected DialogRequestGiftPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPurchase, MaterialCardView cardTheme, ImageView iconImage, TextView footerText,
      TextView messageText, TextView subText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchase = btnPurchase;
    this.cardTheme = cardTheme;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.messageText = messageText;
    this.subText = subText;
    this.titleText = titleText;
  }
}
