/*
 * Exposes the close image and three TextViews of R.layout.popup_toolbar_ai_livetheme, plus two
 * bindable inputs: a keyword string and a received-feedback flag. The concrete subclass implements
 * both setters, and its executeBindings derives the message text and the visibility of the two
 * feedback views from them. Instances come from the inflate overloads or bind, and these all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

public abstract class PopupToolbarAiLivethemeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvBad;

    @NonNull
    public final TextView tvGood;

    @NonNull
    public final TextView tvMessage;

    /**
     * Set through setKeyword. While receivedFeedback is false, it is formatted into the message
     * text on each rebind.
     */
    @Bindable
    public String mKeyword;

    /**
     * A primitive that starts false, so the feedback views count as unanswered until
     * setReceivedFeedback(true) is called.
     */
    @Bindable
    public boolean mReceivedFeedback;

    public PopupToolbarAiLivethemeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgClose, TextView tvBad, TextView tvGood, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.tvBad = tvBad;
        this.tvGood = tvGood;
        this.tvMessage = tvMessage;
    }

    /**
     * The implementation records a dirty bit, notifies observers of BR.keyword and requests a
     * rebind.
     */
    public abstract void setKeyword(@Nullable String keyword);

    @Nullable
    public String getKeyword() {
        return mKeyword;
    }

    /**
     * setVariable routes here, and the implementation marks its own dirty bit before requesting a
     * rebind.
     */
    public abstract void setReceivedFeedback(boolean receivedFeedback);

    public boolean getReceivedFeedback() {
        return mReceivedFeedback;
    }

    @NonNull
    public static PopupToolbarAiLivethemeBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        // The null argument selects the (inflater, component) overload rather than a parent, so
        // the view comes back detached.
        return inflate(inflater, null);
    }

    /**
     * Uses no binding component. The inflated popup content joins root only when attachToRoot is
     * true.
     */
    @NonNull
    public static PopupToolbarAiLivethemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static PopupToolbarAiLivethemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupToolbarAiLivethemeBinding>inflateInternal(inflater, R.layout.popup_toolbar_ai_livetheme, root, attachToRoot, component);
    }

    /**
     * Always inflates detached, with a null parent.
     */
    @Deprecated
    @NonNull
    public static PopupToolbarAiLivethemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PopupToolbarAiLivethemeBinding>inflateInternal(inflater, R.layout.popup_toolbar_ai_livetheme, null, false, component);
    }

    public static PopupToolbarAiLivethemeBinding bind(@NonNull View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        return bind(view, null);
    }

    /**
     * The cast assumes the view came from the popup layout id passed here.
     */
    @Deprecated
    public static PopupToolbarAiLivethemeBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PopupToolbarAiLivethemeBinding)bind(component, view, R.layout.popup_toolbar_ai_livetheme);
    }
}
