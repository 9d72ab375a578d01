/*
 * Declares the coupon dialog's submit and cancel buttons, coupon input field and error text. It
 * also declares a bindable loading flag whose setter the subclass implements to switch the dialog
 * between its idle and loading states.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCouponBinding extends ViewDataBinding {
    /**
     * A constant that the static block below sets to 0.
     */
    public static final int DEFAULT_VALUE;
/**
 * Holds the value last passed to setLoading; it is false until the first call.
 */
@Bindable
    public boolean mLoading;
    @NonNull
    public final Button button;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final EditText edtCoupon;
    @NonNull
    public final TextView tvError;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, Button cancelButton, EditText edtCoupon, TextView tvError, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.cancelButton = cancelButton;
        this.edtCoupon = edtCoupon;
        this.tvError = tvError;
    }
    /**
     * DialogCouponBindingImpl stores the value, raises its dirty bit and requests a rebind.
     */
    public abstract void setLoading(boolean Loading);
}
