/*
 * Declares the roulette dialog's view handles and its one bindable value, mCloseHidden, whose
 * setter a subclass implements to schedule a rebind. The views are assigned once in the
 * constructor from arguments that the subclass has already located and cast.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.charge.main.ui.customview.luckywheel.LuckyWheel;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class DialogRouletteBinding extends ViewDataBinding {
  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView wheelImage;

  @NonNull
  public final TextView closeButtonText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final KonfettiView confettiView;

  @NonNull
  public final LuckyWheel luckyWheel;

  /**
   * Boxed so it can hold null. The binding unboxes null as false, which shows the guide text and
   * the spin label.
   */
  @Bindable
  public Boolean mCloseHidden;

  /**
   * The subclass passes each view already cast, in this parameter order. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  public DialogRouletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guideText, TextView titleText, ConstraintLayout contentLayout, ImageView wheelImage,
      TextView closeButtonText, TextView resultText, TextView hiddenText, KonfettiView confettiView,
      LuckyWheel luckyWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideText = guideText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.wheelImage = wheelImage;
    this.closeButtonText = closeButtonText;
    this.resultText = resultText;
    this.confettiView = confettiView;
    this.luckyWheel = luckyWheel;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind. The views change
   * on the next bind pass, not during this call.
   */
  public abstract void setCloseHidden(@Nullable Boolean closeHidden);
}
