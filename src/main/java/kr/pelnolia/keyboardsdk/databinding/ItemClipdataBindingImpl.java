/*
 * Concrete binding for item_clipdata that shows a ClipItem's data string in tvClipdata. The
 * constructor maps four views into an array, drops the lookup tags on the root and the text view,
 * and marks everything dirty. setListContent sets bit 0x1 and schedules a rebind. executeBindings
 * takes a snapshot of the bits and clears them under the lock, then writes the text if any bit was
 * set. btnClose and vrClipdata are exposed but never written here.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelnolia.keyboardsdk.BR;
import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipItem;

public class ItemClipdataBindingImpl extends ItemClipdataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id: btn_close fills slot 2 and vr_clipdata fills slot 3. The root (slot
        // 0) and tvClipdata (slot 1) are located through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.vr_clipdata, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemClipdataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root LinearLayout, tvClipdata, btnClose and vrClipdata, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemClipdataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the superclass parameter order: slot 2 goes to btnClose,
        // slot 1 to tvClipdata and slot 3 to vrClipdata.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvClipdata carried a lookup tag because it has a binding expression. The two id-mapped
        // views need no clearing.
        this.tvClipdata.setTag(null);
        setRootTag(root);
        // Guarantees the first pass writes the text even if no ClipItem is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the invalidate bit 0x2 alone.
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
        // Only the listContent id is accepted and other ids return false. A non-ClipItem value
        // fails the cast with a ClassCastException.
        if (BR.listContent == variableId) {
            setListContent((ClipItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListContent(@Nullable ClipItem ListContent) {
        this.mListContent = ListContent;
        synchronized(this) {
            // Bit 0x1 marks a new item. Combined with a pending 0x2 the word reads 0x3, and one
            // pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listContent);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never leads
        // here to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a setListContent that runs during the
            // view update sets a new bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listContentMData = null;
        kr.pelnolia.keyboardsdk.feature.clipboard.ClipItem listContent = mListContent;

        // The mask 0x3 means a new item or a full invalidation each refresh the text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null ClipItem leaves listContentMData null, and tvClipdata is then given null
                // text.
                if (listContent != null) {
                    // read listContent.mData
                    listContentMData = listContent.getMData();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClipdata, listContentMData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listContent
        flag 1 (0x2L): null
    flag mapping end*/
}
