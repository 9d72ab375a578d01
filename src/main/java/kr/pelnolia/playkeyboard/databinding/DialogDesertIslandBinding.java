/*
 * Declares the desert island dialog's button, image, description text and KonfettiView so callers
 * can reach them. The subclass supplies each view in constructor order.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class DialogDesertIslandBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final KonfettiView viewKonfetti;
    @NonNull
    public final TextView textViewDesc;
    /**
     * Parameters are positional, so textViewDesc and textViewTitle, which share a type, depend
     * entirely on the order of the subclass's casts.
     */
    public DialogDesertIslandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, ImageView imageView, TextView textViewDesc, TextView textViewTitle, KonfettiView viewKonfetti) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.viewKonfetti = viewKonfetti;
        this.textViewDesc = textViewDesc;
    }
}
