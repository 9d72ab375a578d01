/*
 * Provides a general keyboard popup with an optional title, message, left, right or single
 * buttons, a loading spinner with a cancel icon, and an optional transparent background. Builder
 * only records what the caller asks for. build() then creates the dialog and calls the matching
 * private setter for each option that was set. Those setters make their view visible, so an option
 * that was never set is not shown by this code. Every button callback receives the dialog itself,
 * so the caller decides whether and when to dismiss it.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.dialog

import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R

internal class SimpleKeyboardDialog(
    val service: PlayKeyboardService
) : KeyboardDialogBase(
    service,
    R.layout.layout_keyboard_dialog_base,
) {

    /**
     * Removing the background of cl_background leaves only the inner content visible.
     */
    private fun hideBackground() {
        contentView.findViewById<ConstraintLayout>(R.id.cl_background).background = null
    }

    /**
     * The text view is made visible before its text is set, because build() calls this only when a
     * message exists.
     */
    private fun setMessage(message: String) {
        contentView.findViewById<TextView>(R.id.text_body).isVisible = true
        contentView.findViewById<TextView>(R.id.text_body).text = message
    }

    private fun setTitle(title: String) {
        contentView.findViewById<TextView>(R.id.text_title).isVisible = true
        contentView.findViewById<TextView>(R.id.text_title).text = title
    }

    /**
     * The click only runs the callback with this dialog and does not dismiss it. Emphasis swaps in
     * the main button background with white text; otherwise the layout's own style stays.
     */
    private fun setLeftButton(text: String, isEmphasize: Boolean = false, onClick: ((SimpleKeyboardDialog) -> Unit)?) {
        val button = contentView.findViewById<Button>(R.id.btn_left)
        button.isVisible = true
        button.text = text
        button.setOnClickListener {
            onClick?.invoke(this)
        }
        if (isEmphasize) {
            button.background = ContextCompat.getDrawable(button.context, R.drawable.background_all_main_btn_24dp)
            button.setTextColor(Color.WHITE)
        }
    }

    /**
     * Works the same way as setLeftButton, but on btn_right.
     */
    private fun setRightButton(text: String, isEmphasize: Boolean = false, onClick: ((SimpleKeyboardDialog) -> Unit)?) {
        val button = contentView.findViewById<Button>(R.id.btn_right)
        button.isVisible = true
        button.text = text
        button.setOnClickListener {
            onClick?.invoke(this)
        }
        if (isEmphasize) {
            button.background = ContextCompat.getDrawable(button.context, R.drawable.background_all_main_btn_24dp)
            button.setTextColor(Color.WHITE)

        }
    }

    /**
     * Works the same way on btn_single; build() does not stop it from being shown alongside the
     * left and right buttons.
     */
    private fun setSingleButton(text: String, isEmphasize: Boolean = false, onClick: ((SimpleKeyboardDialog) -> Unit)?) {
        val button = contentView.findViewById<Button>(R.id.btn_single)
        button.isVisible = true
        button.text = text
        button.setOnClickListener {
            onClick?.invoke(this)
        }
        if (isEmphasize) {
            button.background = ContextCompat.getDrawable(button.context, R.drawable.background_all_main_btn_24dp)
            button.setTextColor(Color.WHITE)

        }
    }

    /**
     * This only shows the spinner; nothing here hides it again.
     */
    private fun setProgress() {
        contentView.findViewById<ProgressBar>(R.id.progress_loading).isVisible = true
    }

    /**
     * The cancel icon is tinted white, and a click passes this dialog to the callback.
     */
    private fun setProgressCancelAction(onClick: ((SimpleKeyboardDialog) -> Unit)?) {
        val cancel = contentView.findViewById<ImageView>(R.id.progress_cancel)
        cancel.isVisible = true
        cancel.setColorFilter(Color.WHITE)
        cancel.setOnClickListener {
            onClick?.invoke(this)
        }
    }

    /**
     * Every setter overwrites the earlier value for its option, so calling setTitle twice keeps
     * only the second title.
     */
    class Builder(val service: PlayKeyboardService) {
        private var dialogMessage: String? = null
        private var dialogTitle: String? = null
        private var leftButtonText: String? = null
        private var rightButtonText: String? = null
        private var singleButtonText: String? = null
        private var isProgress: Boolean = false
        private var leftButtonEmphasize: Boolean = false
        private var rightButtonEmphasize: Boolean = false
        private var singleButtonEmphasize: Boolean = false
        private var isHide: Boolean = false
        private var leftButtonOnClick: ((SimpleKeyboardDialog) -> Unit)? = null
        private var rightButtonOnClick: ((SimpleKeyboardDialog) -> Unit)? = null
        private var singleButtonOnClick: ((SimpleKeyboardDialog) -> Unit)? = null
        private var progressCancelOnClick: ((SimpleKeyboardDialog) -> Unit)? = null

        fun setMessage(message: String): Builder {
            this.dialogMessage = message
            return this
        }

        /**
         * The string resource is resolved right away through the service, so the stored text will
         * not follow later resource or locale changes.
         */
        fun setMessage(@StringRes stringRes: Int): Builder {
            this.dialogMessage = service.getString(stringRes)
            return this
        }

        fun setTitle(title: String): Builder {
            this.dialogTitle = title
            return this
        }

        fun setTitle(@StringRes stringRes: Int): Builder {
            this.dialogTitle = service.getString(stringRes)
            return this
        }

        /**
         * Emphasis is off by default; pass true to get the highlighted background and white text.
         */
        fun setLeftButton(text: String, isEmphasize: Boolean = false, onClick: (SimpleKeyboardDialog) -> Unit): Builder {
            this.leftButtonText = text
            this.leftButtonEmphasize = isEmphasize
            this.leftButtonOnClick = onClick
            return this
        }

        fun setLeftButton(@StringRes stringRes: Int, isEmphasize: Boolean = false, onClick: (SimpleKeyboardDialog) -> Unit): Builder {
            this.leftButtonText = service.getString(stringRes)
            this.leftButtonEmphasize = isEmphasize
            this.leftButtonOnClick = onClick
            return this
        }

        fun setRightButton(text: String, isEmphasize: Boolean = false, onClick: (SimpleKeyboardDialog) -> Unit): Builder {
            this.rightButtonText = text
            this.rightButtonEmphasize = isEmphasize
            this.rightButtonOnClick = onClick
            return this
        }

        fun setRightButton(@StringRes stringRes: Int, isEmphasize: Boolean = false, onClick: (SimpleKeyboardDialog) -> Unit): Builder {
            this.rightButtonText = service.getString(stringRes)
            this.rightButtonEmphasize = isEmphasize
            this.rightButtonOnClick = onClick
            return this
        }

        fun setSingleButton(text: String, isEmphasize: Boolean = false, onClick: (SimpleKeyboardDialog) -> Unit): Builder {
            this.singleButtonText = text
            this.singleButtonEmphasize = isEmphasize
            this.singleButtonOnClick = onClick
            return this
        }

        fun setSingleButton(@StringRes stringRes: Int, isEmphasize: Boolean = false, onClick: (SimpleKeyboardDialog) -> Unit): Builder {
            this.singleButtonText = service.getString(stringRes)
            this.singleButtonEmphasize = isEmphasize
            this.singleButtonOnClick = onClick
            return this
        }

        /**
         * Passing false after an earlier true turns background hiding off again.
         */
        fun setHideBackground(isHide: Boolean): Builder {
            this.isHide = isHide
            return this
        }

        fun setProgress(): Builder {
            this.isProgress = true
            return this
        }

        /**
         * This is separate from setProgress, so the cancel icon can appear even when no spinner is
         * requested.
         */
        fun setProgressCancelAction(onClick: (SimpleKeyboardDialog) -> Unit): Builder {
            this.progressCancelOnClick = onClick
            return this
        }

        /**
         * Each view is set up only when its value is non-null or its flag is true, so an empty
         * Builder gives a dialog that only has the layout's defaults and the animation style.
         */
        fun build(): SimpleKeyboardDialog {
            val dialog = SimpleKeyboardDialog(service)
            dialogMessage?.let { dialog.setMessage(it) }
            dialogTitle?.let { dialog.setTitle(it) }
            // A button is added only when its text was set; a callback without text is never
            // attached.
            leftButtonText?.let { dialog.setLeftButton(it, leftButtonEmphasize, leftButtonOnClick) }
            rightButtonText?.let { dialog.setRightButton(it, rightButtonEmphasize, rightButtonOnClick) }
            singleButtonText?.let { dialog.setSingleButton(it, singleButtonEmphasize, singleButtonOnClick) }
            if (isProgress) dialog.setProgress()
            progressCancelOnClick?.let { dialog.setProgressCancelAction(it) }
            if (isHide) dialog.hideBackground()
            // Every dialog built here gets the same animation style, whatever options were chosen.
            dialog.setAnimationStyle(R.style.TutorialPopupStyle)
            return dialog
        }
    }
}
