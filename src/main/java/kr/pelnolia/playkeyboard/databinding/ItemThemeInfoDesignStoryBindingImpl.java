/*
 * Binds a design story row to a DesignStoryViewModel. setVariable stores the model and sets dirty
 * flag 0x1. executeBindings reads the title and content, puts each into one of the two text views,
 * and hides a view whose string is empty. Every view of this layout carries a tag, so mapBindings
 * gets no id table. Dirty bits in mDirtyFlags are set and cleared under this object's lock.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.DesignStoryViewModel;

public class ItemThemeInfoDesignStoryBindingImpl extends ItemThemeInfoDesignStoryBinding  {

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * The bindings array has 3 slots: the root at 0 and the two text views at 1 and 2.
     */
    public ItemThemeInfoDesignStoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    /**
     * Slot 2 becomes titleText and slot 1 subtitleText, in the base constructor's order. The tags
     * of all three views are then cleared and the first bind is requested.
     */
    private ItemThemeInfoDesignStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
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

    /**
     * Id 4 is the only variable; other ids return false without touching state. A stored model
     * marks flag 0, notifies observers and schedules a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (DesignStoryViewModel) variable;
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

    /**
     * Copies and clears the flags under the lock before reading the model, so a setVariable made
     * meanwhile schedules another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DesignStoryViewModel viewModel = mViewModel;
        String viewModelTitle = null;
        boolean viewModelContentIsEmpty = false;
        String viewModelContent = null;
        boolean viewModelTitleIsEmpty = false;
        int viewModelTitleVisibility = 0;
        int viewModelContentVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelContent = viewModel.getContent();
                }


                // A null title, as with a null view model, counts as not empty, so its view stays
                // VISIBLE with no text. Only an actual empty string gives GONE.
                if (viewModelTitle != null) {
                    viewModelTitleIsEmpty = viewModelTitle.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // The same rule holds for content: null keeps the view VISIBLE and only an empty
                // string gives GONE.
                if (viewModelContent != null) {
                    viewModelContentIsEmpty = viewModelContent.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelContentIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.title.isEmpty() ? View.GONE : View.VISIBLE
            viewModelTitleVisibility = ((viewModelTitleIsEmpty) ? (View.GONE) : (View.VISIBLE));


            // read viewModel.content.isEmpty() ? View.GONE : View.VISIBLE
            viewModelContentVisibility = ((viewModelContentIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // titleText receives the content and follows its emptiness, and subtitleText receives the
        // title and follows its emptiness, so each view's visibility matches the string it shows.
        // Example: title "" and content "abc" leave titleText VISIBLE with abc and subtitleText
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelContent);
            this.titleText.setVisibility(viewModelContentVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
            this.subtitleText.setVisibility(viewModelTitleVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.content.isEmpty() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel.content.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.title.isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.title.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
