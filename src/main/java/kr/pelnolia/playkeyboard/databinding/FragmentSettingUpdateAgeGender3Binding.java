/*
 * Declares typed handles for a layout with a button, a check box, a container and a text view,
 * plus two bindable values: a hidden flag and a text string. A subclass supplies the setters that
 * store these values and schedule a rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingUpdateAgeGender3Binding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView textView;
    /**
     * The subclass reads this when binding: true makes the container GONE, and false makes it
     * VISIBLE.
     */
    @Bindable
    public boolean mHidden;
    @Bindable
    public String mText;

    public FragmentSettingUpdateAgeGender3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , CheckBox checkBox
        , ConstraintLayout container
        , TextView textView17
        , TextView textView11
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        this.container = container;
        this.textView = textView;
    }

    public abstract void setHidden(boolean hidden);

    public abstract void setText(@Nullable String text);
}
