/*
 * Writes an EventTitleViewModel's title into title_text. setViewModel stores the model and sets
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings writes the title when either bit is
 * set. Six views are looked up by id into slots 1 to 6 of a seven-slot array, with the
 * LinearLayout root at slot 0; only title_text is written here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel;

/**
 * Binds item_event_info_preview_banner: views by id, and its viewModel variable (id 4), whose title it writes into title_text.
 */
public class ItemEventInfoPreviewBannerBindingImpl extends ItemEventInfoPreviewBannerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_image, 1);
        sViewsWithIds.put(R.id.bannerPager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.second_layout, 4);
        sViewsWithIds.put(R.id.share_button, 5);
        // Slot numbers must line up with the private constructor's casts; second_layout and
        // share_button are taken as plain View.
        sViewsWithIds.put(R.id.title_text, 6);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ItemEventInfoPreviewBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemEventInfoPreviewBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[1]
            , (BannerViewPager) bindings[2]
            , (IndicatorView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, and bit 0x2 alone still satisfies the 0x3 mask.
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
        // Variable id 4 is the only one accepted; other ids return false and leave state as is.
        if (4 == variableId) {
            setViewModel((EventTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EventTitleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ed so a pending invalidateAll bit survives.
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
            // Snapshot and reset happen under one lock, so a setViewModel call during the pass
            // dirties the binding again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setViewModel on a clean binding leaves flags 0x1, and 0x1 & 0x3 is nonzero,
            // so the title is written. A null model writes null, which clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mViewModel == null ? null : mViewModel.getTitle());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
