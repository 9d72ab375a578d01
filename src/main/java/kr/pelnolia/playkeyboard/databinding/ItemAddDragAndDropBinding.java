/*
 * Declares a list item's typed divider and title handles and its bindable view model. The subclass
 * sets mViewModel through setVariable and binds the model's title into titleText.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AddDragAndDropViewModel;

public abstract class ItemAddDragAndDropBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    /**
     * Null until it is set through setVariable with id 4.
     */
    @Bindable
    public AddDragAndDropViewModel mViewModel;

    public ItemAddDragAndDropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dragHandle
        , TextView titleText
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
    }
}
