/*
 * Fills an integer slider row from a SettingContentSliderInt. The seek bar spans the range width,
 * its progress and the extraText number are the pref value scaled by the range step, and two text
 * views show the range ends with units. The description goes to titleText together with its
 * visibility, and the title goes to valueText. setVariable and invalidateAll record dirty bits and
 * request a rebind, and executeBindings snapshots and clears them before recomputing every value
 * from the current model. Only labelView and dividerView are left unbound.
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

import kotlin.reflect.KProperty0;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentSliderInt;

public class ItemContentSettingIntSliderBindingImpl extends ItemContentSettingIntSliderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // label_view and divider have no binding expressions, so they are found by id and placed
        // in slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_view, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemContentSettingIntSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 6 are tagged bound views, and 7 and 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemContentSettingIntSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (View) bindings[8]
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
        // extraText is bound in this row, so its tag is cleared along with the other written
        // views.
        this.extraText.setTag(null);
        setRootTag(root);
        // Bit 1 guarantees a first pass even with no model set.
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
            // A value that is not a SettingContentSliderInt throws ClassCastException here; other
            // ids return false and change nothing.
            this.mSliderModel = (SettingContentSliderInt) variable;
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
            // Snapshot and clear under the lock, so bits set by a concurrent setVariable survive
            // for the pass it schedules.
            mDirtyFlags = 0;
        }
        SettingContentSliderInt sliderModel = mSliderModel;
        String sliderModelTitle = null;
        String sliderModelDescription = null;
        String rangeMinLabel = null;
        String rangeMaxLabel = null;
        String scaledValueText = null;
        int descriptionVisibility = 0;
        int seekBarMax = 0;
        int seekBarProgress = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            SettingContentSliderInt.SliderRange sliderModelRange = null;
            KProperty0 sliderModelValueProperty = null;
            // With a null model the range stays absent, so min and max are 0 and step stays 1.
            if (sliderModel != null) {
                sliderModelDescription = sliderModel.getDescription();
                sliderModelTitle = sliderModel.getTitle();
                sliderModelRange = sliderModel.getSliderRange();
                sliderModelValueProperty = sliderModel.getPref();
            }
            boolean sliderModelDescriptionIsNull = sliderModelDescription == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sliderModelDescriptionIsNull ? 0x8L : 0x4L;
            }
            int rangeMin = 0;
            int rangeMax = 0;
            // Step starts at 1 so that the divisions below leave the value unchanged when there is
            // no range.
            int rangeStep = 1;
            String rangeMinUnit = null;
            String rangeMaxUnit = null;
            if (sliderModelRange != null) {
                rangeMin = sliderModelRange.getMin();
                rangeMaxUnit = sliderModelRange.getEndDes();
                rangeMinUnit = sliderModelRange.getStartDes();
                rangeStep = sliderModelRange.getStep();
                rangeMax = sliderModelRange.getMax();
            }
            // The pref is read through its Kotlin property getter and cast to Integer. A null
            // model or pref leaves it null, which safeUnbox turns into 0.
            Integer sliderModelValue = sliderModelValueProperty != null ? (Integer) sliderModelValueProperty.get() : null;
            // the description text is hidden when there is no description
            descriptionVisibility = sliderModelDescriptionIsNull ? View.GONE : View.VISIBLE;
            // Each bound is printed as an int with its unit appended; for example, min 10 with
            // unit % reads 10%.
            rangeMinLabel = rangeMin + rangeMinUnit;
            rangeMaxLabel = rangeMax + rangeMaxUnit;
            int value = ViewDataBinding.safeUnbox(sliderModelValue);
            // Integer division truncates: with min 10, step 5 and a pref of 42, scaledValue is 8
            // and scaledProgress is (42 - 10) / 5 = 6.
            int scaledValue = value / rangeStep;
            int scaledProgress = (value - rangeMin) / rangeStep;
            scaledValueText = Integer.toString(scaledValue);
            seekBarProgress = ViewDataBinding.safeUnbox(Integer.valueOf(scaledProgress));
            // The max is the raw width of the range, not divided by step; min 10 and max 60 give
            // 50.
            seekBarMax = rangeMax - rangeMin;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Max is set before progress, so the progress is clamped against the new upper bound,
            // not the old one.
            this.seekBar.setMax(seekBarMax);
            SeekBarBindingAdapter.setProgress(this.seekBar, seekBarProgress);
            this.titleText.setVisibility(descriptionVisibility);
            this.titleText.setText(sliderModelDescription);
            TextViewBindingAdapter.setText(this.rangeMaxText, rangeMaxLabel);
            TextViewBindingAdapter.setText(this.rangeMinText, rangeMinLabel);
            TextViewBindingAdapter.setText(this.valueText, sliderModelTitle);
            // extraText shows the step-scaled value as plain digits, such as 8 in the example
            // above.
            TextViewBindingAdapter.setText(this.extraText, scaledValueText);
        }
    }
    // dirty flag: bit 0 marks a new variable, bit 1 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
