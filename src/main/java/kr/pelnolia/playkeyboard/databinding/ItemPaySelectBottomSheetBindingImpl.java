/*
 * Binds a payment-method row to its PaySelectItemViewModel. Setting the model raises dirty bit
 * 0x1, and invalidateAll raises 0x2. executeBindings takes and clears the bits under the lock,
 * then rewrites the title text when either bit was set. The title TextView is kept in this class,
 * while the layout, icon and list go to the base class.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel.PaySelectItemViewModel;

/**
 * Binds item_pay_select_bottom_sheet: views by id, and its viewModel variable (id 4), whose title is the row's header text.
 */
public class ItemPaySelectBottomSheetBindingImpl extends ItemPaySelectBottomSheetBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.payment_icon, 2);
        sViewsWithIds.put(R.id.rv_pay, 3);
        // Slot 4 holds the title view, which the base class does not keep. This is why the
        // bindings array needs five slots.
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView titleText;

    /**
     * The casts in the private constructor require slots 1 to 4 to hold a LinearLayout, an
     * ImageView, a RecyclerView and a TextView, in that order.
     */
    public ItemPaySelectBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemPaySelectBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Assigned after super because the base class takes only the other three views.
        this.titleText = (TextView) bindings[4];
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted, and any other id returns false. The variable must be a
        // PaySelectItemViewModel or null.
        if (4 == variableId) {
            setViewModel((PaySelectItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before flagging, so the pass started by requestRebind reads the new model.
     */
    public void setViewModel(@Nullable PaySelectItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags to a local and zeroes them in one locked step. A setViewModel call during
     * the pass raises a fresh bit, which leads to another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaySelectItemViewModel viewModel = mViewModel;
        // The mask 0x3 covers both bits. After setViewModel the flags are 0x1, after invalidateAll
        // they are 0x2, and either gives a nonzero AND, so the title is rewritten. Only a pass
        // with neither bit set skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model passes null, which clears the title instead of keeping the old text.
            TextViewBindingAdapter.setText(this.titleText, viewModel != null ? viewModel.getTitle() : null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
