/*
 * Holds a charge item row's price, label and icon views and the ChargeItem bound to them; the Impl
 * subclass passes the views in by slot and fills priceText and labelText.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem;

public abstract class ItemChargeCashItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Set by the subclass's setVariable; its id and bonusCash fields drive the two texts.
   */
  @Bindable
  public ChargeItem mItem;

  public ItemChargeCashItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView root, TextView priceText, TextView labelText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.labelText = labelText;
    this.iconImage = iconImage;
  }
}
