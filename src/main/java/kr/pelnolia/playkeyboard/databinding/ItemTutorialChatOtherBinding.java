/*
 * Declares the single message TextView of a tutorial chat bubble from the other participant, along
 * with its bindable NuxChatOtherViewModel; the subclass supplies the view after locating it in the
 * inflated layout.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatOtherViewModel;

public abstract class ItemTutorialChatOtherBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    @Bindable
    public NuxChatOtherViewModel chatOtherViewModel;

    public ItemTutorialChatOtherBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }
}
