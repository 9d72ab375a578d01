/*
 * Holds the four views of the gemstone box dialog as final fields: a scratch view, the title and
 * action texts and a confetti view. Each is set once by the constructor from the subclass's id
 * lookup and never replaced.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_gemstone_box.xml, looked up by id; nothing is bound.
 */
public abstract class DialogGemstoneBoxBinding extends ViewDataBinding {

    @NonNull
    public final kr.pelnolia.playkeyboard.charge.main.ui.customview.scratch.ScratchGemstoneBoxView scratchView;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView actionButton;

    @NonNull
    public final nl.dionsegijn.konfetti.KonfettiView viewConfetti;

    /**
     * The view arguments come from the subclass casting bindings[1] to bindings[4], and their
     * order here must match those casts. titleText and actionButton share a type, so a swap would
     * compile yet give each field the other view.
     */
    protected DialogGemstoneBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, kr.pelnolia.playkeyboard.charge.main.ui.customview.scratch.ScratchGemstoneBoxView scratchView, android.widget.TextView titleText, android.widget.TextView actionButton, nl.dionsegijn.konfetti.KonfettiView viewConfetti) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scratchView = scratchView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.viewConfetti = viewConfetti;
    }
}
