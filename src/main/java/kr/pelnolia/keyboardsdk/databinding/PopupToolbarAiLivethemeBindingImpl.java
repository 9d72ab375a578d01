/*
 * Binds the AI live-theme popup layout and turns the keyword and receivedFeedback inputs into view
 * state. Each setter stores its value, sets its dirty bit under the instance lock, notifies
 * observers and requests a rebind. executeBindings then snapshots and clears the flags and
 * recomputes only what those bits cover. It sets the message text to the thank-you string or the
 * keyword-formatted title, and sets the two feedback TextViews to VISIBLE or GONE.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class PopupToolbarAiLivethemeBindingImpl extends PopupToolbarAiLivethemeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is registered by id, in slot 4. The three TextViews fill slots 1 to 3
        // because they carry binding expressions.
        sViewsWithIds.put(R.id.img_close, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupToolbarAiLivethemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root plus the four views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupToolbarAiLivethemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing these tags after mapping leaves the TextViews with no leftover tag; setRootTag
        // then stores the binding on the root.
        this.tvBad.setTag(null);
        this.tvGood.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is invalidate all. It is included in the 0x7 and 0x6 masks, so it forces
                // both the text and the visibility to be recomputed.
                mDirtyFlags = 0x4L;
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
        if (BR.keyword == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (BR.receivedFeedback == variableId) {
            // The cast unboxes a Boolean, so a null variable throws NullPointerException instead
            // of setting false.
            setReceivedFeedback((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            // Bit 0x1 alone triggers the text update (mask 0x7) but not the visibility update
            // (mask 0x6).
            mDirtyFlags |= 0x1L;
        }
        // Notification happens after the field and flag are updated, so listeners reading the
        // getter see the new keyword.
        notifyPropertyChanged(BR.keyword);
        super.requestRebind();
    }
    @Override
    public void setReceivedFeedback(boolean ReceivedFeedback) {
        this.mReceivedFeedback = ReceivedFeedback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receivedFeedback);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyword = mKeyword;
        boolean receivedFeedback = mReceivedFeedback;

        boolean tvBadGoneAndTvGoodGone = false;
        java.lang.String tvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackTitleKeyword = null;
        java.lang.String tvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackTitleKeywordReceivedFeedbackTvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackThank = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x7L) != 0) {
                    if (receivedFeedback) {
                            // These branch bits are added only to the local copy. Later steps use
                            // them to decide whether the keyword title has to be formatted at all.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Only bits 0x2 or 0x4 reach here. For example, if only setKeyword ran (flags
                // 0x1), this is skipped and the visibility lines below do not run either.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(!receivedFeedback) {
                        tvBadGoneAndTvGoodGone = true;
                    }
                }
        }
        // Set only when receivedFeedback is false, so the keyword is formatted into the title only
        // when that text will be shown. For example, keyword and false give the title string with
        // the keyword in it.
        if ((dirtyFlags & 0x8L) != 0) {
            // read tvMessage.getResources().getString(R.string.toolbar_noti_ai_livetheme_feedback_title, keyword)
            tvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackTitleKeyword = ((tvMessage.getResources().getString(R.string.toolbar_noti_ai_livetheme_feedback_title, keyword)));
        }
        // When receivedFeedback is true, the thank-you string is chosen, and the title local stays
        // null because it was never computed.
        if ((dirtyFlags & 0x7L) != 0) {
            // read receivedFeedback ? tvMessage.getResources().getString(R.string.toolbar_noti_ai_livetheme_feedback_thank) : tvMessage.getResources().getString(R.string.toolbar_noti_ai_livetheme_feedback_title, keyword)
            tvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackTitleKeywordReceivedFeedbackTvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackThank = ((receivedFeedback) ? (tvMessage.getResources().getString(R.string.toolbar_noti_ai_livetheme_feedback_thank)) : (tvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackTitleKeyword));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views get the same flag, which is true only while receivedFeedback is false: shown until answered.
            this.tvBad.setVisibility(tvBadGoneAndTvGoodGone ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tvGood.setVisibility(tvBadGoneAndTvGoodGone ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The same 0x7 mask as the string computation, so the text is set only in passes where it
        // was computed.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, tvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackTitleKeywordReceivedFeedbackTvMessageAndroidStringToolbarNotiAiLiveThemeFeedbackThank);
        }
    }
    // dirty flag: 0x1 keyword, 0x2 receivedFeedback, 0x4 invalidate all;
    // 0x8 and 0x10 mark the not-received and received branches while binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
