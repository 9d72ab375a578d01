/*
 * Holds a banner ad row's card view and its BannerAdViewModel; the subclass passes views in by
 * slot, and only the card is kept as a field.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kr.pelnolia.playkeyboard.charge.main.model.BannerAdViewModel;

public abstract class ItemChargeBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Set by the subclass's setVariable; null until then.
   */
  @Bindable
  public BannerAdViewModel mViewModel;

  public ItemChargeBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adImage, MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }
}
