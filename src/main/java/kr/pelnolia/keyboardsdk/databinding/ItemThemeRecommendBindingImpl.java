/*
 * Fills the recommended-theme item from a ThemeRecommendViewModel. The constructor maps views,
 * clears their binding tags and invalidates everything. Setters and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings later copies and clears those bits, reads
 * the model and updates the views. Bit 0x1 means a new model was set and 0x2 means everything is
 * stale; either one triggers the full update. No observable fields are watched, so changes inside
 * the model show only after setListContent or invalidateAll.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class ItemThemeRecommendBindingImpl extends ItemThemeRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 4 and 5 in the bindings
        // array; slots 0 to 3 come from the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_preview_theme, 4);
        sViewsWithIds.put(R.id.iv_preview_theme, 5);
    }
    /**
     * Starts with every bit set, so any check made before the constructor's invalidateAll sees
     * pending work.
     */
    private long mDirtyFlags = -1L;

    public ItemThemeRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 6 views, indexed by binding tag or
        // by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemThemeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate these views, so the views keep no leftover
        // binding markers.
        this.clThemeRecommend.setTag(null);
        this.tvBoughtThemeBadge.setTag(null);
        this.tvEventThemeBadge.setTag(null);
        this.tvTitleTheme.setTag(null);
        // Stores this binding on root so a later bind call on the same view can find it.
        setRootTag(root);
        // Ensures the first binding pass writes every view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, which drops 0x1; 0x2 alone still
                // passes the 0x3 test in executeBindings.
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
        // Only BR.listContent is accepted; other ids return false and change nothing, and a model
        // of the wrong type throws ClassCastException.
        if (BR.listContent == variableId) {
            setListContent((kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListContent(@Nullable kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel ListContent) {
        this.mListContent = ListContent;
        synchronized(this) {
            // Example: after construction the flags are 0x2; this makes them 0x3, and the next
            // executeBindings sees 0x3 & 0x3 != 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listContent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field ever reports a change here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a setter racing with this pass
            // either shows in the snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvBoughtThemeBadgeVisibility = 0;
        int tvEventThemeBadgeVisibility = 0;
        boolean boughtItem = false;
        java.lang.String listContentName = null;
        boolean listContentIsEvent = false;
        kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel listContent = mListContent;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the defaults: both badges GONE and a null title.
                if (listContent != null) {
                    // read listContent.isBought()
                    boughtItem = listContent.isBought();
                    // read listContent.name
                    listContentName = listContent.getName();
                    // read listContent.isEvent()
                    listContentIsEvent = listContent.isEvent();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(boughtItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(listContentIsEvent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read listContent.isBought() ? View.VISIBLE : View.GONE
                tvBoughtThemeBadgeVisibility = ((boughtItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read listContent.isEvent() ? View.VISIBLE : View.GONE
                tvEventThemeBadgeVisibility = ((listContentIsEvent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The views are written only when the model changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvBoughtThemeBadge.setVisibility(tvBoughtThemeBadgeVisibility);
            this.tvEventThemeBadge.setVisibility(tvEventThemeBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleTheme, listContentName);
        }
    }
}
