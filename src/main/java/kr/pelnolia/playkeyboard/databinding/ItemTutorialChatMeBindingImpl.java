/*
 * Shows a user's tutorial chat message as either text or an image container, depending on the
 * runtime type of the view model's data. executeBindings reads data once and tests it for String
 * and for Uri. From those results it derives the visibility of messageText and of the CardView in
 * slot 2, plus the text to show. Bit 0x1 from setVariable and bit 0x2 from invalidateAll trigger
 * this work, and the constructor's invalidateAll schedules the first bind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.playkeyboard.R;

public class ItemTutorialChatMeBindingImpl extends ItemTutorialChatMeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // avatar_image is found by id and placed in slot 3; the root, the message text and the
        // card occupy tagged slots 0 to 2.
        sViewsWithIds.put(R.id.avatar_image, 3);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView2;

    public ItemTutorialChatMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemTutorialChatMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is passed as rootLayout, so the root itself serves as a bound
        // ConstraintLayout here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // The CardView has no field in the base class and is kept here because its visibility is
        // bound.
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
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
            this.chatMeViewModel = (kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatMeViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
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
            // Copy-and-clear under the lock: a model set during the bind raises fresh flags and
            // gets its own rebind.
            mDirtyFlags = 0;
        }
        kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatMeViewModel chatMeViewModel = this.chatMeViewModel;
        java.lang.Object chatMeViewModelData = null;
        boolean chatMeViewModelDataIsText = false;
        int chatMeViewModelDataIsImageMboundView2VISIBLEMboundView2GONE = 0;
        boolean chatMeViewModelDataIsImage = false;
        int chatMeViewModelDataIsTextMessageTextVISIBLEMessageTextGONE = 0;
        java.lang.Object chatMeViewModelDataMessageTextAndroidEmptyString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read chatMeViewModel.data
                    chatMeViewModelData = (chatMeViewModel != null) ? chatMeViewModel.getData() : null;
                    // read chatMeViewModel.data is String
                    chatMeViewModelDataIsText = chatMeViewModelData instanceof java.lang.String;
                    // read chatMeViewModel.data is Uri
                    chatMeViewModelDataIsImage = chatMeViewModelData instanceof android.net.Uri;
            // The branch bits 0x4 to 0x80 record the String and Uri results; the later steps test
            // only the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(chatMeViewModelDataIsText) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(chatMeViewModelDataIsImage) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read chatMeViewModel.data is String ? View.VISIBLE : View.GONE
                chatMeViewModelDataIsTextMessageTextVISIBLEMessageTextGONE = ((chatMeViewModelDataIsText) ? (View.VISIBLE) : (View.GONE));
                // read chatMeViewModel.data is Uri ? View.VISIBLE : View.GONE
                chatMeViewModelDataIsImageMboundView2VISIBLEMboundView2GONE = ((chatMeViewModelDataIsImage) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: data "Hi" is a String, so messageText shows it and is VISIBLE while the
                // card is GONE; Uri data reverses the two visibilities and leaves the text empty.
                if (chatMeViewModelDataIsText) {
                        chatMeViewModelDataMessageTextAndroidEmptyString = chatMeViewModelData;
                }
                else {
                        // Null data or any other type also yields an empty string, and then both
                        // views end up GONE.
                        chatMeViewModelDataMessageTextAndroidEmptyString = "";
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(chatMeViewModelDataIsImageMboundView2VISIBLEMboundView2GONE);
            // The cast to CharSequence holds because the value is either the String data or the
            // empty string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, (java.lang.CharSequence) chatMeViewModelDataMessageTextAndroidEmptyString);
            this.messageText.setVisibility(chatMeViewModelDataIsTextMessageTextVISIBLEMessageTextGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
