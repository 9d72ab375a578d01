/*
 * Holds three text views of the pirate dialog as final fields, filled once in the constructor from
 * the subclass's id lookup. Nothing in this binding writes to them.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_pirate.xml, looked up by id; nothing is bound.
 */
public abstract class DialogPirateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView primaryText;

    @NonNull
    public final android.widget.TextView secondaryText;

    @NonNull
    public final android.widget.TextView tertiaryText;

    /**
     * All three arguments are TextViews, so their order alone decides which view each field gets.
     * It must match the order of the subclass casts.
     */
    protected DialogPirateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView primaryText, android.widget.TextView secondaryText, android.widget.TextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
