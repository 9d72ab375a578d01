/*
 * Declares the views of a tutorial chat bubble sent by the user, which are an avatar image, a root
 * ConstraintLayout and a message text, together with the bindable NuxChatMeViewModel. The subclass
 * resolves the views and passes them to this constructor, which stores them after initialising
 * ViewDataBinding.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatMeViewModel;

public abstract class ItemTutorialChatMeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView messageText;
    @Bindable
    public NuxChatMeViewModel chatMeViewModel;

    public ItemTutorialChatMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, ConstraintLayout rootLayout, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }
}
