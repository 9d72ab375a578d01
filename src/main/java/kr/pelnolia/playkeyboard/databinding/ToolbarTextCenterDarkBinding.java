/*
 * Declares the Toolbar field of a layout with a centred toolbar title, assigned after
 * ViewDataBinding is initialised. The constructor takes the same arguments in the same order as
 * ToolbarTextCenterBinding, so a subclass passes the title view and the toolbar in the same way.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextCenterDarkBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    public ToolbarTextCenterDarkBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView toolbarTextCenterTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
