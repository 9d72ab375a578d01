/*
 * Binds the stamp book dialog, where the single variable stampCount chooses between a singular and
 * a plural string resource. The chosen string is formatted with the count, parsed as HTML and
 * written into messageText. setStampCount and invalidateAll set bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, and does the choice, formatting and write only
 * when 0x1 or 0x2 is set. messageText occupies slot 1, which is not in the id table, and this
 * class keeps it as its own field.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.R;

public class DialogStampBookBindingImpl extends DialogStampBookBinding {

    /**
     * Maps ids to slots 2 to 8. Slot 0 is the root and slot 1 is the message text, which is bound
     * by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.content_layout_book, 2);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.btn_close, 3);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.stamp_description_text, 4);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.stamp_title_text, 5);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.header_layout, 6);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.stamp_list, 7);
        // The progress id comes from an imported R class instead of the app's. mapBindings only
        // compares the numeric value.
        sViewsWithIds.put(R.id.progress, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView messageText;

    public DialogStampBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root, message text and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogStampBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 3
        // (the btn_close id) becomes stampImage and slot 8 becomes progressBar.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // messageText is the only view written in executeBindings, so its tag is cleared like the
        // root's.
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full bind, so the message is written even if setStampCount is never
                // called.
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
        if (12 == variableId) {
            setStampCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStampCount(@Nullable Integer StampCount) {
        this.mStampCount = StampCount;
        synchronized(this) {
            // ORs the bit in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
        // Snapshots and clears under the lock, so a concurrent setter triggers its own later pass
        // instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer stampCount = mStampCount;
        boolean stampCountGreaterThan1;

        if ((dirtyFlags & 0x3L) != 0) {
            // Strictly greater than 1 selects the plural. A count of null (unboxed to 0), 0 or 1
            // gives the singular, and 2 gives the plural.
            stampCountGreaterThan1 = ViewDataBinding.safeUnbox(stampCount) > 1;
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 marks the plural branch and 0x4 the singular, and only the marked string is
                // loaded below. The other stays null and is never used.
                if(stampCountGreaterThan1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        else {
            // When neither 0x1 nor 0x2 is set, no string is loaded and messageText keeps its
            // current text.
            stampCountGreaterThan1 = false;
        }
        // The boxed stampCount, not the unboxed value, is passed as the format argument.
        String singleStampMessage = (dirtyFlags & 0x4L) != 0
                ? messageText.getResources().getString(kr.pelnolia.playkeyboard.R.string.attendance_stamp_count_singular, stampCount) : null;
        String multipleStampMessage = (dirtyFlags & 0x8L) != 0
                ? messageText.getResources().getString(kr.pelnolia.playkeyboard.R.string.attendance_stamp_count_plurals, stampCount) : null;
        // Parses the chosen string as HTML, so markup in the resource becomes styled spans in the
        // TextView.
        Spanned message = (dirtyFlags & 0x3L) != 0
                ? Html.fromHtml(stampCountGreaterThan1 ? multipleStampMessage : singleStampMessage) : null;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
