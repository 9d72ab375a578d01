/*
 * Shows one percentage setting as a slider row. setVariable stores the
 * SettingContentPercentageSlider and schedules a pass. executeBindings turns the stored scale into
 * a whole percent, sets the seek bar's maximum and progress in step units from the range minimum,
 * and writes the title, description, range ends and current percent into the tagged text views. A
 * pass with no model leaves the views as they were.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentPercentageSlider;

/**
 * Binds a SettingContentPercentageSlider: the stored scale (1.0 is 100%) is shown as a percentage
 * and as the seek bar's position in steps from the range's minimum.
 */
public class ItemContentSettingPercentageSliderBindingImpl extends ItemContentSettingPercentageSliderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // label_view is the only view found by id (slot 7). Slots 1 to 6 are tagged in the layout
        // and slot 0 is the root, hence eight slots in mapBindings.
        sViewsWithIds.put(R.id.label_view, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemContentSettingPercentageSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemContentSettingPercentageSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (SeekBar) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.titleText.setTag(null);
        this.rangeMaxText.setTag(null);
        this.rangeMinText.setTag(null);
        this.valueText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // Sets bit 1 only; the first pass still binds nothing until a slider model arrives.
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
        if (4 == variableId) {
            this.mSliderModel = (SettingContentPercentageSlider) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingContentPercentageSlider sliderModel = mSliderModel;
        // Either dirty bit is enough, but a null model skips the whole block rather than clearing
        // the views.
        if ((dirtyFlags & 0x3L) != 0 && sliderModel != null) {
            SettingContentPercentageSlider.SliderRange range = sliderModel.getSliderRange();
            // safeUnbox turns a null preference value into 0, so the row then shows 0%. Rounding
            // the scaled float keeps a value just below a whole percent from truncating down.
            int percent = Math.round(ViewDataBinding.safeUnbox(sliderModel.getPref().get()) * 100);
            // The range is in percent and the bar counts steps; for example, min 50, max 150 and
            // step 10 give a maximum of 10. The step must be non-zero, or this division throws.
            this.seekBar.setMax((range.getMax() - range.getMin()) / range.getStep());
            // With that range and a scale of 1.25, percent is 125 and progress is (125 - 50) / 10
            // = 7, because integer division drops the remainder. A percent below the minimum gives
            // a negative progress, which the seek bar clamps to 0.
            SeekBarBindingAdapter.setProgress(this.seekBar, (percent - range.getMin()) / range.getStep());
            TextViewBindingAdapter.setText(this.valueText, sliderModel.getTitle());
            // The description view collapses when the description is empty; getDescription must
            // not return null.
            this.titleText.setVisibility(sliderModel.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.titleText, sliderModel.getDescription());
            TextViewBindingAdapter.setText(this.rangeMinText, range.getMin() + "%");
            TextViewBindingAdapter.setText(this.rangeMaxText, range.getMax() + "%");
            // Shows the exact rounded percent, so the label can read 125% while the bar sits on
            // step 7.
            TextViewBindingAdapter.setText(this.extraText, percent + "%");
        }
    }
    // dirty flag: bit 0 marks a new variable, bit 1 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
