/*
 * Abstract base for the charge tab row binding. It holds the badge, count, description, icon and
 * name views handed in by the subclass, plus the bindable ChargeItem that the subclass reads when
 * it fills the row.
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

public abstract class ItemChargeTabItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  /**
   * The subclass's setVariable writes this field. Null is allowed: it clears the bound texts and
   * leaves the progress bar shown.
   */
  @Bindable
  public ChargeItem mItem;

  public ItemChargeTabItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView box, TextView badgeView, TextView countView, TextView descriptionView,
      ImageView iconView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.countView = countView;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.nameView = nameView;
  }
}
