/*
 * Fills a notification setting row from a NotificationSettingCheck. The title and summary go to
 * the text views, the topic's subscription state sets the switch, and a missing summary hides the
 * description. All four views are found by binding tag in a four-slot array, none by id.
 * setVariable and invalidateAll mark dirty bits, which executeBindings clears under the lock
 * before it pushes values to the views.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemContentNotificationCheckBindingImpl extends ItemContentNotificationCheckBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemContentNotificationCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 root, 1 title, 2 description and 3 switch. Null is passed for the id map
        // because every view is tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemContentNotificationCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with 0x2, so the next bind refreshes all four views.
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
        // Only BR.item, which the LastAdapter passes, is accepted. Other ids return false without a rebind.
        if (kr.pelnolia.playkeyboard.BR.item == variableId) {
            this.mItem = (kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationSettingCheck) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(kr.pelnolia.playkeyboard.BR.item);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed. A change inside it, such as a subscription changed elsewhere,
        // shows only after setVariable or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mItemTopicSubscribed = false;
        java.lang.String mItemTitle = null;
        kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationSettingCheck item = mItem;
        int descriptionViewVisibility = 0;
        kr.pelnolia.playkeyboard.common.func.notification.topic.NotificationTopic mItemTopic = null;
        java.lang.String mItemSummary = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    mItemTitle = item.getTitle();
                    mItemTopic = item.getTopic();
                    mItemSummary = item.getSummary();
                }


                // The switch state is read once per bind from the topic; a null topic or a null
                // item leaves the switch unchecked.
                mItemTopicSubscribed = ((mItemTopic != null) ? (mItemTopic.isSubscribed()) : (false));
                boolean mItemSummaryNull = mItemSummary == null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(mItemSummaryNull) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
            // the description is hidden when there is no summary
            descriptionViewVisibility = ((mItemSummaryNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility is set before the text; with a null summary the view is both hidden and
            // emptied.
            this.descriptionView.setVisibility(descriptionViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, mItemSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mItemTitle);
            // The adapter calls setChecked only when the state differs, so a rebind with an
            // unchanged value leaves the switch as it is.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, mItemTopicSubscribed);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): mItem.summary != null
        flag 3 (0x8L): mItem.summary == null
    flag mapping end*/
}
