package app.migration.callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.databinding.ActivityUserRegisterBinding

/**
 * Focuses the name field and asks for the soft keyboard to be shown for it.
 */
class ShowKeyboardRunnable(
    private val binding: ActivityUserRegisterBinding,
    private val activity: UserRegisterActivity
) : Runnable {
    override fun run() {
        // Focus must come first, because the input method manager shows the keyboard for the
        // focused view.
        binding.nameInput.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.nameInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
