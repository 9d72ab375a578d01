/*
 * Collects a password in a dialog whose layout and checks depend on the integer "mode" argument:
 * 100 uses a password field plus a confirmation field, while 101 hides the confirmation field and
 * relabels the title and confirm button. Text watchers copy each field into password and
 * passwordConfirm and call updateStatus. updateStatus sets passwordsMatch and the warning text and
 * color from those fields and from passwordFocusLost. The confirm, dismiss and focus-change
 * handlers are separate listener objects given this dialog, and the host fragment is reached
 * through listener, which onAttach takes from the target fragment. Create instances with
 * newInstance so the mode argument exists before setupViews reads it.
 */
package kr.pelnolia.playkeyboard.setting.detail.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.sync.listeners.PasswordConfirmClickListener
import app.ui.sync.listeners.PasswordDialogDismissListener
import app.ui.sync.listeners.PasswordFocusChangeListener
import app.ui.sync.listeners.PasswordFocusPostRunnable
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseDialog

class SettingSyncPasswordDialog : BaseDialog() {
    interface Listener {
        fun onPasswordConfirmed(password: String)
        fun onPasswordChanged(password: String)
    }

    companion object {
        /**
         * Stores mode in the arguments bundle so setupViews can read it back, and it survives
         * re-creation of the fragment as arguments do.
         */
        fun newInstance(mode : Int) : SettingSyncPasswordDialog {
            val dialogInstance = SettingSyncPasswordDialog()
            dialogInstance.arguments = bundleOf(
                "mode" to mode
            )
            return dialogInstance
        }
    }

    /**
     * Stays -1 until setupViews copies the argument; updateStatus compares it with 100 to choose
     * the warning text.
     */
    var mode : Int = -1
    lateinit var listener: Listener

    /**
     * Resolved on first use through requireContext, so the first access must happen while the
     * dialog is attached to a context.
     */
    val imm by lazy {
        requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
    }

    /**
     * Copies of the two text fields, updated by the text watchers; both start empty, so the first
     * updateStatus call shows the mode's initial warning.
     */
    var password: String = ""
    var passwordConfirm: String = ""
    /**
     * Third condition checked by updateStatus; no method here assigns it, so a password can never
     * count as valid until something outside these methods sets it to true.
     */
    var passwordFocusLost = false
    /**
     * Result of the last updateStatus call; it is false for short input, while the focus condition
     * is unmet, or when the two entries differ.
     */
    var passwordsMatch = false

    override fun getLayoutId(): Int {
        return R.layout.setting_dialog_security
    }

    override fun getScreenClass(): String {
        return "SettingSyncPasswordDialog"
    }

    override fun setupViews() {
        // requireArguments throws when the dialog has no arguments; getInt returns 0 for a missing
        // key, which matches neither branch below, so only the shared buttons get wired.
        mode = requireArguments().getInt("mode")

        // Runs before any watcher is attached so the warning already shows the empty starting
        // state, for example setting_password_warning in mode 100.
        updateStatus()

        when (mode) {
            // backup
            100 -> {
                // Every keystroke in the first field re-evaluates validity, so the warning changes
                // as the user types.
                view!!.findViewById<EditText>(R.id.et_password).addTextChangedListener(object: TextWatcher {
                    override fun beforeTextChanged(language: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(language: CharSequence?, start: Int, before: Int, count: Int) {
                        password = language.toString()
                        updateStatus()
                    }

                    override fun afterTextChanged(p0: Editable?) {}
                })
                view!!.findViewById<EditText>(R.id.et_password).onFocusChangeListener = PasswordFocusChangeListener(this)
                // The confirmation field also re-runs updateStatus, so correcting either field can
                // turn passwordsMatch on or off.
                view!!.findViewById<EditText>(R.id.et_password_confirm)
                    .addTextChangedListener(object: TextWatcher {
                        override fun beforeTextChanged(language: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(language: CharSequence?, start: Int, before: Int, count: Int) {
                            passwordConfirm = language.toString()
                            updateStatus()
                        }

                        override fun afterTextChanged(p0: Editable?) {}
                    })
                view!!.findViewById<TextView>(R.id.tv_security_title).text = getString(R.string.setting_sync_encrypt)
            }
            // restore
            101 -> {
                view!!.findViewById<TextView>(R.id.tv_security_title_confirm).text = getString(R.string.setting_sync_decrypt)
                view!!.findViewById<Button>(R.id.bt_toolbar_confirm).text = getString(R.string.setting_sync_restore)
                // With the confirmation field hidden, passwordConfirm keeps its empty starting
                // value in this mode.
                view!!.findViewById<EditText>(R.id.et_password_confirm).visibility = View.GONE
                view!!.findViewById<EditText>(R.id.et_password).addTextChangedListener(object: TextWatcher {
                    override fun beforeTextChanged(language: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(language: CharSequence?, start: Int, before: Int, count: Int) {
                        password = language.toString()
                        // In this mode only an emptied field refreshes the status; other edits
                        // just update password, and the warning keeps whatever updateStatus last
                        // set.
                        if(password.isEmpty()) {
                            updateStatus()
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {}
                })
                view!!.findViewById<TextView>(R.id.tv_security_title).text = getString(R.string.setting_sync_backup)
            }
        }

        // Both buttons are wired in every mode, after the mode-specific setup.
        view!!.findViewById<Button>(R.id.bt_toolbar_dismiss)
            .setOnClickListener(PasswordDialogDismissListener(this))
        view!!.findViewById<Button>(R.id.bt_toolbar_confirm).setOnClickListener(PasswordConfirmClickListener(this))
    }

    /**
     * Valid only when the password has at least 4 characters, the field has lost focus, and both
     * entries are equal. For example, "abcd"/"abcd" sets passwordsMatch. "abcd"/"abce" shows the
     * invalid text in the error color. "abc" shows the mode's initial warning.
     */
    fun updateStatus() {
        if (password.isNotEmpty() && password.length >= 4 && passwordFocusLost) {
            if (password == passwordConfirm) {
                passwordsMatch = true
                view!!.findViewById<TextView>(R.id.tv_security_warning).setTextColor(
                    ResourcesCompat.getColor(resources, R.color.fontPrimary,
                        null)
                )
                view!!.findViewById<TextView>(R.id.tv_security_warning).text =
                    getString(R.string.setting_password_valid)
            } else {
                passwordsMatch = false
                view!!.findViewById<TextView>(R.id.tv_security_warning).setTextColor(
                    ResourcesCompat.getColor(resources, R.color.error,
                        null)
                )
                view!!.findViewById<TextView>(R.id.tv_security_warning).text =
                    getString(R.string.setting_password_invalid)
            }
        } else {
            passwordsMatch = false
            view!!.findViewById<TextView>(R.id.tv_security_warning).setTextColor(
                ResourcesCompat.getColor(resources, R.color.fontPrimary,
                    null)
            )
            // Any failed condition clears passwordsMatch and restores the primary color; for
            // example, "ab" in mode 101 shows setting_decrypt_warning.
            view!!.findViewById<TextView>(R.id.tv_security_warning).text = if (mode == 100) {
                getString(R.string.setting_password_warning)
            } else {
                getString(R.string.setting_decrypt_warning)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if no target fragment was set or if it does not implement Listener.
        listener = targetFragment as Listener
    }

    override fun showDialog(fragmentManager: FragmentManager, tag: String?) {
        super.showDialog(fragmentManager, tag)

        // Posts the focus runnable to the main thread 200 ms later, so it runs after showDialog
        // has returned rather than during it.
        Handler(Looper.getMainLooper()).postDelayed(PasswordFocusPostRunnable(this), 200)
    }
}
