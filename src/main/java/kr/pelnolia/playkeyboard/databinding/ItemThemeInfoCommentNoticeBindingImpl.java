/*
 * Binds a notice row. setVariable stores a ReviewNoticeViewModel and sets dirty flag 0x1, and
 * invalidateAll sets 0x2. executeBindings, scheduled through requestRebind, then copies the title
 * into titleText and the content into bodyText. The flag word mDirtyFlags is read and written
 * under this object's lock by every method that touches it. Views without expressions are located
 * by id through sViewsWithIds, the others by tag.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel;

public class ItemThemeInfoCommentNoticeBindingImpl extends ItemThemeInfoCommentNoticeBinding  {

    /**
     * Maps four untagged views to slots 3 to 6. Slots 0 to 2 hold the root and the two text views
     * that carry expressions, which matches the array size of 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.bell_image, 4);
        sViewsWithIds.put(R.id.notice_icon_image, 5);
        sViewsWithIds.put(R.id.notice_container, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemThemeInfoCommentNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * The base constructor takes bellImage, iconImage, noticeContainer, contentContainer,
     * titleText and bodyText from slots 4, 5, 6, 3, 2 and 1, matching the ids registered above.
     */
    private ItemThemeInfoCommentNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        // Requests the first bind, so both texts are set even if no view model is ever provided.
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
     * Only id 4 is accepted; other ids return false. Storing the model, null included, marks flag
     * 0, notifies observers and schedules a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            this.mViewModel = (ReviewNoticeViewModel) variable;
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
     * Reads both strings only when flag 0 or 1 is pending. A null view model leaves both null,
     * which empties both text views. TextViewBindingAdapter.setText leaves a view untouched when
     * its text already matches.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ReviewNoticeViewModel viewModel = mViewModel;
        String viewModelContent = null;
        String viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    viewModelContent = viewModel.getContent();
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.bodyText, viewModelContent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
