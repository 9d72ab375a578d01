/*
 * Declares the views of an email login dialog: a login button, email and password fields each with
 * its own error text, and sign-up and find-password texts. The subclass passes them in constructor
 * order, and this class stores them for callers.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogEmailLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonLogin;
    @NonNull
    public final EditText editTextEmail;
    @NonNull
    public final EditText editTextPassword;
    @NonNull
    public final TextView textViewEmailError;
    @NonNull
    public final TextView textViewPasswordError;
    @NonNull
    public final TextView tvSignUp;
    @NonNull
    public final TextView tvFindPassword;
    /**
     * A caller must pass views in this exact order. The two EditTexts and several TextViews share
     * types, so a swap would compile but put the wrong view in a field.
     */
    public DialogEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonLogin, EditText editTextEmail, EditText editTextPassword, TextView textViewEmailError, TextView textViewPasswordError, TextView textViewTitle, TextView tvSignUp, TextView tvFindPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLogin = buttonLogin;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.textViewEmailError = textViewEmailError;
        this.textViewPasswordError = textViewPasswordError;
        this.tvSignUp = tvSignUp;
        this.tvFindPassword = tvFindPassword;
    }
}
