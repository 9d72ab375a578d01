/*
 * Fills a drag-and-drop row from its DragAndDropViewModel. setListContent stores the model and
 * sets dirty bit 0x1, invalidateAll sets bit 0x2, and executeBindings copies title and subtitle
 * when either bit is present. Views are found by id into a five-slot array with the
 * ConstraintLayout root at slot 0; the icon and drag images are exposed but not written here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import kr.pelnolia.playkeyboard.R;

/**
 * Binds item_drag_and_drop: its views by id; the code reads the bound item through the getter.
 */
public class ItemDragAndDropBindingImpl extends ItemDragAndDropBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 4, matching the order of the casts in the private constructor's
        // super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.drag_image, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDragAndDropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemDragAndDropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so it replaces a pending 0x1 bit; 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
        // Only variable id 4 is accepted; other ids return false and change nothing.
        if (4 == variableId) {
            setListContent((kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListContent(@Nullable kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel listContent) {
        this.mListContent = listContent;
        synchronized(this) {
            // OR-ed so a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Flags are copied and cleared under one lock, so a setter call during the pass
            // dirties the binding again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel listContent = mListContent;
        java.lang.String listContentTitle = null;
        java.lang.String listContentSubtitle = null;

        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so both texts are
        // written; a pass with flags 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves both strings null, which clears the title and subtitle.
                if (listContent != null) {
                    listContentTitle = listContent.getTitle();
                    listContentSubtitle = listContent.getSubtitle();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listContentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, listContentSubtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
