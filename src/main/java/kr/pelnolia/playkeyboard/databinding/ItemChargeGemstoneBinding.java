/*
 * Holds the views of a gemstone charge row (an indicator, a gem image, a progress bar, and amount
 * and name texts) along with the GemstoneItem bound to them; a subclass passes the views in by
 * slot.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.charge.main.model.GemstoneItem;

public abstract class ItemChargeGemstoneBinding extends ViewDataBinding {
  @NonNull
  public final View indicatorView;

  @NonNull
  public final ImageView gemImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  /**
   * Starts null and holds the GemstoneItem the row displays.
   */
  @Bindable
  public GemstoneItem mItem;

  /**
   * Receives eight views by position, so the argument order must match the slots the caller maps.
   */
  public ItemChargeGemstoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, View indicatorView, ImageView gemImage, ImageView itemImage,
      ImageView lockImage, ProgressBar progressBar, TextView amountText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorView = indicatorView;
    this.gemImage = gemImage;
    this.progressBar = progressBar;
    this.amountText = amountText;
    this.nameText = nameText;
  }
}
