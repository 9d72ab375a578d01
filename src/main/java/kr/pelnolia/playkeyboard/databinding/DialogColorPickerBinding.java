/*
 * Holds the three views of a color picker dialog, a ColorPickerView and two buttons, which the
 * subclass finds in the inflated layout and passes here in constructor order.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.skydoves.colorpickerview.ColorPickerView;

public abstract class DialogColorPickerBinding extends ViewDataBinding {
    @NonNull
    public final ColorPickerView colorPickerView;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;
    /**
     * The parameter order differs from the field order above, and the subclass's casts follow the
     * parameters.
     */
    public DialogColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button negativeButton, Button positiveButton, ColorPickerView colorPickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPickerView = colorPickerView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
}
