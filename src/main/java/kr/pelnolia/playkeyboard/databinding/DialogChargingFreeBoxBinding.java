/*
 * Declares the views of a free charging box dialog that callers reach directly: two TextView
 * buttons, description, message and title texts, an image, a nested layout and a KonfettiView for
 * a confetti effect. The subclass finds each view in the inflated layout and passes it here in
 * constructor order, and this class stores the references.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class DialogChargingFreeBoxBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonOk;
    @NonNull
    public final TextView buttonWatchAd;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleTest;
    @NonNull
    public final KonfettiView viewKonfetti;
    /**
     * Parameters are positional, so the subclass's casts must follow this exact order. Several
     * parameters share the TextView type, so a swapped argument still compiles but fills the wrong
     * field. _localFieldCount goes straight to ViewDataBinding.
     */
    public DialogChargingFreeBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buttonOk, TextView buttonWatchAd, ConstraintLayout constraintLayout,
          TextView descriptionText
        , ImageView image, TextView messageText, TextView titleTest, KonfettiView viewKonfetti, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOk = buttonOk;
        this.buttonWatchAd = buttonWatchAd;

        this.constraintLayout = constraintLayout;
        this.descriptionText = descriptionText;
        this.image = image;
        this.messageText = messageText;
        this.titleTest = titleTest;
        this.viewKonfetti = viewKonfetti;
    }
}
