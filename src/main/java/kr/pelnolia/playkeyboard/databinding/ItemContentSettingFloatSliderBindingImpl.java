/*
 * Fills a float slider row from a SettingContentSliderFloat. The seek bar gets a zero-based range
 * and a progress taken from the model's scaled bounds and its pref value, and two text views show
 * the range ends with their unit strings. The description goes to titleText and toggles its
 * visibility, and the title goes to valueText. setVariable and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears those bits and, when
 * either is set, recomputes every value from the current model. labelView, dividerView and
 * extraText are looked up but never written here.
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
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentSliderFloat;

public class ItemContentSettingFloatSliderBindingImpl extends ItemContentSettingFloatSliderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by resource id instead of a binding tag. Each
        // id maps to the bindings slot the constructor reads: label_view to 6, extra_text to 7 and
        // divider to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_view, 6);
        sViewsWithIds.put(R.id.extra_text, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemContentSettingFloatSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 5 are tagged bound views, and 6 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemContentSettingFloatSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (SeekBar) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root and the five views written by executeBindings lose the tags mapBindings used to
        // locate them.
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.titleText.setTag(null);
        this.rangeMaxText.setTag(null);
        this.rangeMinText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first pass binds even with no slider model.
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
        // Only id 4 is accepted. The model is stored before bit 0 is set, so the rebind that
        // follows reads the new value.
        if (4 == variableId) {
            this.mSliderModel = (SettingContentSliderFloat) variable;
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
            // Snapshot and clear under the lock; bits set after this point by setVariable schedule
            // another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingContentSliderFloat sliderModel = mSliderModel;
        String sliderModelTitle = null;
        String sliderModelDescription = null;
        String rangeMinLabel = null;
        String rangeMaxLabel = null;
        int descriptionVisibility = 0;
        int seekBarMax = 0;
        int seekBarProgress = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            int sliderModelMaxValue = 0;
            int sliderModelMinValue = 0;
            SettingContentSliderFloat.SliderRange sliderModelRange = null;
            KProperty0 sliderModelValueProperty = null;
            // With a null model every scaled bound stays 0 and every text stays null, so the seek
            // bar ends up with max 0 and progress 0.
            if (sliderModel != null) {
                sliderModelMaxValue = sliderModel.getScaledMax();
                sliderModelDescription = sliderModel.getDescription();
                sliderModelMinValue = sliderModel.getScaledMin();
                sliderModelTitle = sliderModel.getTitle();
                sliderModelRange = sliderModel.getSliderRange();
                sliderModelValueProperty = sliderModel.getPref();
            }
            boolean sliderModelDescriptionIsNull = sliderModelDescription == null;
            // Shifts the scaled range to start at zero so the bar counts from 0; for example,
            // scaled bounds 10 and 50 give a max of 40.
            seekBarMax = sliderModelMaxValue - sliderModelMinValue;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sliderModelDescriptionIsNull ? 0x8L : 0x4L;
            }
            float rangeMin = 0.0F;
            float rangeMax = 0.0F;
            String rangeMinUnit = null;
            String rangeMaxUnit = null;
            if (sliderModelRange != null) {
                rangeMin = sliderModelRange.getMin();
                rangeMaxUnit = sliderModelRange.getEndDes();
                rangeMinUnit = sliderModelRange.getStartDes();
                rangeMax = sliderModelRange.getMax();
            }
            // The pref is read through its Kotlin property getter on each pass and cast to
            // Integer, so the preference must hold an Int. A missing model or pref yields null.
            Integer sliderModelValue = sliderModelValueProperty != null ? (Integer) sliderModelValueProperty.get() : null;
            // the description text is hidden when there is no description
            descriptionVisibility = sliderModelDescriptionIsNull ? View.GONE : View.VISIBLE;
            // The float bound is turned into text with the unit string appended, so a bound of 0.5
            // with unit x reads 0.5x.
            rangeMinLabel = rangeMin + rangeMinUnit;
            rangeMaxLabel = rangeMax + rangeMaxUnit;
            // safeUnbox turns a null value into 0 before the scaled minimum is subtracted. A pref
            // of 30 with scaled min 10 gives progress 20, which matches the max of 40 from the
            // example above.
            seekBarProgress = ViewDataBinding.safeUnbox(Integer.valueOf(ViewDataBinding.safeUnbox(sliderModelValue) - sliderModelMinValue));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Max is set before progress so that the new progress is clamped against the new max,
            // not the old one.
            this.seekBar.setMax(seekBarMax);
            SeekBarBindingAdapter.setProgress(this.seekBar, seekBarProgress);
            // titleText carries the description and its visibility, while valueText below shows
            // the model's title.
            this.titleText.setVisibility(descriptionVisibility);
            this.titleText.setText(sliderModelDescription);
            TextViewBindingAdapter.setText(this.rangeMaxText, rangeMaxLabel);
            TextViewBindingAdapter.setText(this.rangeMinText, rangeMinLabel);
            TextViewBindingAdapter.setText(this.valueText, sliderModelTitle);
        }
    }
    // dirty flag: bit 0 marks a new variable, bit 1 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
