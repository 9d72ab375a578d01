/*
 * Declares the coupon success dialog's confirm button and message text, plus a bindable reward
 * count and an abstract setRewardCount that a subclass must implement.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCouponSuccessBinding extends ViewDataBinding {
    /**
     * A constant that the static block below sets to 0.
     */
    public static final int DEFAULT_VALUE;
/**
 * Holds the value last passed to setRewardCount; it is 0 until the first call.
 */
@Bindable
    public int mRewardCount;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView messageText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The icon and title views are accepted as parameters, but only the confirm button and message
     * are kept in fields.
     */
    public DialogCouponSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, ImageView iconView, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }
    public abstract void setRewardCount(int RewardCount);
}
