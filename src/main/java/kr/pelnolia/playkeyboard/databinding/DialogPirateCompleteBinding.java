/*
 * Holds the six views of the pirate completion dialog as final fields set once by the constructor:
 * a content layout, four texts and a confetti view. It also holds a completed flag that code can
 * store and read back. The flag is not applied to any view here, and getCompleted returns whatever
 * setCompleted last stored, or null until then.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_pirate_complete.xml, looked up by id; nothing is bound.
 */
public abstract class DialogPirateCompleteBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.TextView actionText;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.TextView footerText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final nl.dionsegijn.konfetti.KonfettiView viewConfetti;

    /**
     * Whether the round is over (no bonus ad left, or already the bonus round).
     */
    protected Boolean mCompleted;

    public Boolean getCompleted() {
        return mCompleted;
    }

    /**
     * Only stores the value: no change is announced and no rebind is requested, so the views
     * reflect it only if the caller applies it.
     */
    public void setCompleted(Boolean completed) {
        mCompleted = completed;
    }

    /**
     * Six view arguments, in the order the subclass casts bindings[1] to bindings[6].
     */
    protected DialogPirateCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.TextView actionText, android.widget.TextView descriptionText, android.widget.TextView footerText, android.widget.TextView subtitleText, nl.dionsegijn.konfetti.KonfettiView viewConfetti) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.viewConfetti = viewConfetti;
    }
}
