/*
 * Binds an onboarding theme-bundle row to an NUXBundleThemeListViewModel. Calling setViewModel, or
 * setVariable with BR.viewModel, stores the model, marks it dirty and requests a rebind.
 * executeBindings then copies the model's name and hash tag into nameText and descriptionText. The
 * card and preview image are only located by id and handed to the base class.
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

import com.google.android.material.card.MaterialCardView;
import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.application.onboarding.viewmodel.NUXBundleThemeListViewModel;

/**
 * Binds item_nux_bundle_theme_list: the view model's name and hash tags into nameText and descriptionText.
 */
public class ItemNuxBundleThemeListBindingImpl extends ItemNuxBundleThemeListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        // Slots 1 and 2 are filled through these ids. Slots 3 and 4, the two text views, have no
        // entry here and are found by their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.preview_image, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Five slots are needed: the root, the card, the image and the two text views. Entries 1 to 4
     * must match the cast types in the constructor, in that order.
     */
    public ItemNuxBundleThemeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemNuxBundleThemeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll raises bit 0x2, while setViewModel raises 0x1. executeBindings rewrites both
     * texts whenever it runs, whichever bit caused the pass.
     */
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
        // Only BR.viewModel is accepted, and other ids return false. The cast requires an
        // NUXBundleThemeListViewModel or null.
        if (BR.viewModel == variableId) {
            setViewModel((NUXBundleThemeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns the base class's viewModel field before flagging and notifying, so the next pass
     * sees the new model.
     */
    public void setViewModel(@Nullable NUXBundleThemeListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the field into a local once, so both texts come from the same model even if
     * setViewModel runs during the pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        NUXBundleThemeListViewModel viewModel = this.viewModel;
        // A null model writes nothing, so any texts from an earlier model stay on screen.
        if (viewModel != null) {
            TextViewBindingAdapter.setText(this.nameText, viewModel.getName());
            TextViewBindingAdapter.setText(this.descriptionText, viewModel.getHashTag());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
