/*
 * Holds typed references to the attendance stamp dialog's nine views along with its
 * AttendanceStampViewModel. The constructor takes only the views; the model arrives later through
 * setViewModel, whose body a subclass supplies, and getViewModel reads back whatever was last
 * stored.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.charge.main.viewmodel.AttendanceStampViewModel;

/**
 * Views of the attendance stamp dialog and its view model (the day count shown in countText).
 */
public abstract class DialogAttendanceStampBinding extends ViewDataBinding {
    @NonNull
    public final Button stampButton;

    @NonNull
    public final ImageView stampImage;

    /**
     * calendarLayout and rewardLayout are separate ConstraintLayout sections of the dialog.
     */
    @NonNull
    public final ConstraintLayout calendarLayout;

    @NonNull
    public final ConstraintLayout rewardLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView rewardText;

    @NonNull
    public final TextView titleText;

    /**
     * Null until setViewModel assigns it; protected so the subclass's setViewModel can write it.
     */
    @Bindable
    protected AttendanceStampViewModel mViewModel;

    protected DialogAttendanceStampBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button stampButton, ImageView stampImage, ConstraintLayout calendarLayout,
            ConstraintLayout rewardLayout, ProgressBar progressBar, TextView countText,
            TextView messageText, TextView rewardText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampButton = stampButton;
        this.stampImage = stampImage;
        this.calendarLayout = calendarLayout;
        this.rewardLayout = rewardLayout;
        this.progressBar = progressBar;
        this.countText = countText;
        this.messageText = messageText;
        this.rewardText = rewardText;
        this.titleText = titleText;
    }

    /**
     * Abstract, so each subclass decides how storing the model updates the views; null is allowed.
     */
    public abstract void setViewModel(@Nullable AttendanceStampViewModel viewModel);

    /**
     * Returns the last stored model without creating one, so it is null before setViewModel runs.
     */
    @Nullable
    public AttendanceStampViewModel getViewModel() {
        return mViewModel;
    }
}
