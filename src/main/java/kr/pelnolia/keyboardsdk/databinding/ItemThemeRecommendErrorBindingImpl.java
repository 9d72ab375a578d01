/*
 * Writes the error message of an ErrorViewModel into tvError. setListContent and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits; when
 * bit 0x1 (new model) or 0x2 (full invalidation) is present, it reads getErrorMessage and sets the
 * text. Nothing inside the model is observed, so a changed message appears only after
 * setListContent or invalidateAll.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;

public class ItemThemeRecommendErrorBindingImpl extends ItemThemeRecommendErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivError has no expression, so it is located by id into slot 2; slots 0 and 1 come from
        // tagged views.
        sViewsWithIds.put(R.id.iv_error, 2);
    }
    private long mDirtyFlags = -1L;

    public ItemThemeRecommendErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemThemeRecommendErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the views found by tag; ivError was found by id and is left alone.
        this.clThemeError.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        // Guarantees a first pass that writes tvError even if no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: a new binding goes from -1L to 0x2, and a following setListContent
                // makes it 0x3.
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
        // Returns false for any other variable id and leaves the binding unchanged.
        if (BR.listContent == variableId) {
            setListContent((kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListContent(@Nullable kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ErrorViewModel ListContent) {
        this.mListContent = ListContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listContent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a concurrent setter's bit is either in this
            // snapshot or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listContentErrorMessage = null;
        kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ErrorViewModel listContent = mListContent;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the message stays null, and tvError is given null text.
                if (listContent != null) {
                    // read listContent.errorMessage
                    listContentErrorMessage = listContent.getErrorMessage();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, listContentErrorMessage);
        }
    }
}
