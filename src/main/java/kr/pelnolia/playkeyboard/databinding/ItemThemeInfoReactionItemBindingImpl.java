/*
 * The constructor maps four slots, passes the cl_reaction LinearLayout and the two TextViews to
 * the parent, keeps the LinearLayout root and schedules a first bind. setViewModel, or setVariable
 * with id 4, stores the model and sets bit 0x1; invalidateAll sets 0x2; executeBindings writes the
 * count and name texts whenever either bit was pending.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionItemViewModel;

/**
 * Binds item_theme_info_reaction_item: views by id; its viewModel (variable 4) gives the reaction's emoji and count
 * (count_text) and its name (name_text).
 */
public class ItemThemeInfoReactionItemBindingImpl extends ItemThemeInfoReactionItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_reaction, 1);
        sViewsWithIds.put(R.id.count_text, 2);
        // Ids fill slots 1 to 3; slot 0, the root, is found by its tag.
        sViewsWithIds.put(R.id.name_text, 3);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ItemThemeInfoReactionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one per indexed view 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemThemeInfoReactionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but 0x2 alone passes the 0x3 test in
                // executeBindings.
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
        // Other ids return false without touching state.
        if (4 == variableId) {
            setViewModel((ReactionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ReactionItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 while marking the new model.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear share one lock, so a model set during the write schedules another
            // pass.
            mDirtyFlags = 0;
        }
        ReactionItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Icon, a space and count are joined by string concatenation: an icon of "A" with a
            // count of 12 gives "A 12"; a null model empties the text.
            TextViewBindingAdapter.setText(this.countText, viewModel == null ? null : viewModel.getIcon() + " " + viewModel.getCount());
            // Written in the same pass, so name and count always change together.
            TextViewBindingAdapter.setText(this.nameText, viewModel == null ? null : viewModel.getName());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
