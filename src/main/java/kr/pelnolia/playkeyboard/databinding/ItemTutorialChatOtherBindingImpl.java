/*
 * Binds a one-view chat bubble in which the root TextView shows the String data of a
 * NuxChatOtherViewModel. setVariable stores the model under id 4 and sets flag 0x1, while
 * invalidateAll sets 0x2. executeBindings reads data and writes it to the view whenever either bit
 * is set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTutorialChatOtherBindingImpl extends ItemTutorialChatOtherBinding  {

    public ItemTutorialChatOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With one view and no lookups by id, the bindings array has a single slot and no id map
        // is passed; slot 0 is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemTutorialChatOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // The root is messageText itself, so this clears the root's lookup tag before setRootTag
        // records this binding on the root.
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.chatOtherViewModel = (kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatOtherViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies listeners of variable id 4 before the rebind request, as the other setters
            // do.
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatOtherViewModel chatOtherViewModel = this.chatOtherViewModel;
        java.lang.String chatOtherViewModelData = null;

        // A null model yields null data, which clears the message text.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read chatOtherViewModel.data
                    chatOtherViewModelData = (chatOtherViewModel != null) ? chatOtherViewModel.getData() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, chatOtherViewModelData);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
