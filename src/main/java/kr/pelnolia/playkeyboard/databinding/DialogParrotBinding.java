/*
 * Holds the four views of the parrot dialog as final fields: a bird image, the title and action
 * texts and a confetti view. Each is set once in the constructor and never bound to data.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_parrot.xml, looked up by id; nothing is bound.
 */
public abstract class DialogParrotBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBird;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView actionButton;

    @NonNull
    public final nl.dionsegijn.konfetti.KonfettiView viewConfetti;

    /**
     * Argument order must match the subclass casts of bindings[1] to bindings[4]. titleText and
     * actionButton share a type, so swapping them would compile yet give each field the other
     * view.
     */
    protected DialogParrotBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBird, android.widget.TextView titleText, android.widget.TextView actionButton, nl.dionsegijn.konfetti.KonfettiView viewConfetti) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBird = ivBird;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.viewConfetti = viewConfetti;
    }
}
