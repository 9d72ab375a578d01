/*
 * Declares the Toolbar view of a layout with a centred toolbar title and stores it after
 * initialising ViewDataBinding; this binding declares no bindable variables.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextCenterBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    public ToolbarTextCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView toolbarTextCenterTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
