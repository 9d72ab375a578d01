/*
 * Binds the header row to a ThemeRecommendHeaderViewModel: the title goes into tvTodayTheme, and
 * isNetworkConnected decides which icons show. The constructor maps seven views, clears their tags
 * and invalidates everything. setListContent and invalidateAll mark mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears the flags and, when bit 0x1 or 0x2 is set, reads
 * the model once and writes all five bound views. Model changes made after setListContent are not
 * observed and show only after another setListContent or invalidateAll.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class ItemThemeRecommendHeaderBindingImpl extends ItemThemeRecommendHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivInquiry has no expression and is found by id into slot 6; slots 0 to 5 come from
        // tagged views.
        sViewsWithIds.put(R.id.iv_inquiry, 6);
    }
    private long mDirtyFlags = -1L;

    public ItemThemeRecommendHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, which is indexed as in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemThemeRecommendHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: ivInquiry is slot 6 and ivStore is slot 2,
        // so each cast must match its slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // ivInquiry is left untouched because it was located by id, not by a binding tag.
        this.clThemeHeader.setTag(null);
        this.ivMyTheme.setTag(null);
        this.ivRefresh.setTag(null);
        this.ivSetting.setTag(null);
        this.ivStore.setTag(null);
        this.tvTodayTheme.setTag(null);
        setRootTag(root);
        // Forces a first pass so the icons get a visibility even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any 0x1 bit; 0x2 alone still satisfies the 0x3 test.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, and a model of the wrong type throws
        // ClassCastException.
        if (BR.listContent == variableId) {
            setListContent((kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListContent(@Nullable kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendHeaderViewModel ListContent) {
        this.mListContent = ListContent;
        synchronized(this) {
            // Example: flags of 0x2 after construction become 0x3 here, and executeBindings then
            // sees a non-zero 0x3 mask and rewrites every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listContent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field id ever reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share one lock, so a setter racing with this pass is not
            // lost: its bit is either read now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ivSettingVisibility = 0;
        java.lang.String listContentTitle = null;
        int ivMyThemeVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE = 0;
        boolean listContentIsNetworkConnected = false;
        int ivSettingVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE = 0;
        int ivStoreVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE = 0;
        kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendHeaderViewModel listContent = mListContent;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the title null and isNetworkConnected false, so the header
                // takes the disconnected state.
                if (listContent != null) {
                    // read listContent.title
                    listContentTitle = listContent.getTitle();
                    // read listContent.isNetworkConnected()
                    listContentIsNetworkConnected = listContent.isNetworkConnected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(listContentIsNetworkConnected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read listContent.isNetworkConnected() ? View.VISIBLE : View.GONE
                ivMyThemeVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE = ((listContentIsNetworkConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read listContent.isNetworkConnected() ? View.GONE : View.VISIBLE
                ivSettingVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE = ((listContentIsNetworkConnected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read listContent.isNetworkConnected() ? View.VISIBLE : View.GONE
                ivStoreVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE = ((listContentIsNetworkConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Worked case: connected true makes ivMyTheme, ivStore and ivSetting VISIBLE and
            // ivRefresh GONE; false flips all four.
            ivSettingVisibility = ((listContentIsNetworkConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivMyTheme.setVisibility(ivMyThemeVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE);
            // ivRefresh takes the inverted value, so it shows only while the model reports no
            // network connection.
            this.ivRefresh.setVisibility(ivSettingVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE);
            this.ivSetting.setVisibility(ivSettingVisibility);
            this.ivStore.setVisibility(ivStoreVisibilityListContentIsNetworkConnectedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayTheme, listContentTitle);
        }
    }
}
