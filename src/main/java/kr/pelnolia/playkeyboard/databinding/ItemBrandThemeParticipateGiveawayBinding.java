/*
 * Holds the views of a giveaway layout: two EditText inputs, a divider and four text labels. It
 * also holds a bindable BrandStepGiveaway value. The constructor stores the views it receives from
 * a subclass after lookup. Nothing in this class reads the inputs or copies the giveaway into the
 * labels.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.common.data.remote.repo.BrandStepGiveaway;

public abstract class ItemBrandThemeParticipateGiveawayBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * This class has no getter for it. It is public and can only be assigned from outside this
   * class.
   */
  @Bindable
  public BrandStepGiveaway mGiveaway;

  public ItemBrandThemeParticipateGiveawayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText firstInput, EditText secondInput, View divider,
      TextView label, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.divider = divider;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }
}
