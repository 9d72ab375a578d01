/*
 * Binds an attendance stamp dialog to an AttendanceStampViewModel by filling a day count text and
 * a formatted reward text. The constructor maps the layout's nine views into an array, passes them
 * to the base class, clears the tags of the two bound views and calls invalidateAll so the first
 * frame is bound. setViewModel raises bit 0x1 and requests a rebind. executeBindings then reads
 * and clears the flags in one synchronized step, reads the model once and writes both texts.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordavel.channel.plugin.android.R;

import kr.pelnolia.playkeyboard.charge.main.viewmodel.AttendanceStampViewModel;

public class DialogAttendanceStampBindingImpl extends DialogAttendanceStampBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slots 0 and 1, the root layout
     * and the count text, are not listed here; they are the views whose tags the constructor
     * clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.title, 2);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.reward_layout, 3);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.message_text, 4);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.stamp_image, 5);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.reward_text, 6);
        sViewsWithIds.put(kr.pelnolia.playkeyboard.R.id.btn_close, 7);
        // This entry's id comes from a different package's R class than the other entries.
        sViewsWithIds.put(R.id.progress, 8);
    }

    public DialogAttendanceStampBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 and 1 for the two bound views plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogAttendanceStampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional against the base constructor's parameters, so slot 7 becomes
        // the Button and slot 1 the count TextView. Renumbering a slot in the map without changing
        // its cast here puts the wrong view in a field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.calendarLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind, so both texts
        // are set even before any view model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone is enough because executeBindings
                // tests the mask 0x3, so either bit makes it rewrite both texts.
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
        // Only variable id 9, the view model, is accepted; any other id returns false and changes
        // nothing. Because of the cast, an object of another type throws ClassCastException.
        if (9 == variableId) {
            setViewModel((AttendanceStampViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AttendanceStampViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them in one synchronized step means a setViewModel
            // that arrives while the views are being written sets a fresh bit and causes another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDayString = null;
        String viewModelRewardString = null;
        AttendanceStampViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both strings stay null, and both text views are given
                // null.
                if (viewModel != null) {
                    // read viewModel.dayString
                    viewModelDayString = viewModel.getDayString();
                    // Formats the stamp_book_candy resource with getRewardAmount as its argument.
                    // For example, a reward amount of 3 is substituted into that resource's
                    // placeholder.
                    viewModelRewardString = this.rewardText.getResources().getString(kr.pelnolia.playkeyboard.R.string.stamp_book_candy, viewModel.getRewardAmount());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countText, viewModelDayString);
            TextViewBindingAdapter.setText(this.rewardText, viewModelRewardString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
