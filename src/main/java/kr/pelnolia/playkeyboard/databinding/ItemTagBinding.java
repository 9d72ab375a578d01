/*
 * Declares the label and root layout of a tag item together with the bindable tag name string it
 * displays; the constructor stores the TextView it receives as tagLabel.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTagBinding extends ViewDataBinding {
    @NonNull
    public final TextView tagLabel;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Null leaves the label empty.
     */
    @Bindable
    public String mTagName;

    public ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView41, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLabel = textView41;
        this.rootLayout = rootLayout;
    }
}
