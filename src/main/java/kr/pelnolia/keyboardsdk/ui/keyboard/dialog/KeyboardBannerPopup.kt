/*
 * Builds a banner popup that appears over the keyboard. A Builder stores optional texts, images,
 * button labels and click callbacks. build() writes only the non-null values into the inflated
 * layout and makes each of those views visible. Each of the three private button helpers reveals
 * the shared btn_dialog container and one button, then binds that button's callback to the popup.
 * Banner images load through the base class's Glide request manager. The popup is displayed
 * afterwards through the base class's show().
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardBannerPopupAnalytics

/**
 * The layout is inflated by the base class's init, so contentView already exists when build()
 * looks up views in it.
 */
class KeyboardBannerPopup(service: PlayKeyboardService) :
    KeyboardDialogBase(service, R.layout.layout_keyboard_banner_popup) {

    class Builder(val service: PlayKeyboardService) {

        private var title: String? = null
        private var subtitle: String? = null
        private var description: String? = null
        /**
         * A null value means build() leaves the title image view untouched.
         */
        private var titleImageRes: Int? = null
        private var bannerImage: String? = null
        private var startButtonText: String? = null
        private var startButtonOnClick: ((KeyboardBannerPopup) -> Unit)? = null
        /**
         * The emphasize flags default to false, which keeps the button's layout styling; true
         * applies the main button drawable with white bold text.
         */
        private var startButtonEmphasize = false
        private var endButtonText: String? = null
        private var endButtonOnClick: ((KeyboardBannerPopup) -> Unit)? = null
        private var endButtonEmphasize = false
        private var singleButtonText: String? = null
        private var singleButtonOnClick: ((KeyboardBannerPopup) -> Unit)? = null
        private var singleButtonEmphasize = false
        private var bannerImageOnClick: ((KeyboardBannerPopup) -> Unit)? = null
        private var closeButtonOnClick: ((KeyboardBannerPopup) -> Unit)? = null
        /**
         * This flag only sets the close icon to VISIBLE or GONE. Outside-touch dismissal is set
         * separately by show(outsideTouchable).
         */
        private var canDismiss: Boolean = true

        fun setSubTitle(text: String): Builder {
            subtitle = text
            return this
        }

        fun setSubTitle(@StringRes res: Int): Builder {
            subtitle = service.getString(res)
            return this
        }

        fun setTitle(text: String): Builder {
            title = text
            return this
        }

        fun setTitle(@StringRes res: Int): Builder {
            title = service.getString(res)
            return this
        }

        fun setDescription(text: String): Builder {
            description = text
            return this
        }

        fun setDescription(@StringRes res: Int): Builder {
            description = service.getString(res)
            return this
        }

        fun setTitleImageResource(@DrawableRes resId: Int): Builder {
            titleImageRes = resId
            return this
        }

        /**
         * The source string goes straight to Glide's load(), so the banner can be a URL or any
         * string Glide accepts. This overload leaves bannerImageOnClick as it was, so a callback
         * set earlier survives.
         */
        fun setBannerImage(source: String): Builder {
            bannerImage = source
            return this
        }

        fun setBannerImage(
            source: String,
            onClick: (KeyboardBannerPopup) -> Unit
        ): Builder {
            bannerImage = source
            bannerImageOnClick = onClick
            return this
        }

        fun setCanDismiss(canDismiss: Boolean): Builder {
            this.canDismiss = canDismiss
            return this
        }

        /**
         * Calling this again replaces the text, the emphasis and the callback together.
         */
        fun setStartButton(
            @StringRes text: Int,
            emphasize: Boolean = false,
            onClick: (KeyboardBannerPopup) -> Unit
        ): Builder {
            startButtonText = service.getString(text)
            startButtonEmphasize = emphasize
            startButtonOnClick = onClick
            return this
        }

        fun setStartButton(
            text: String,
            emphasize: Boolean = false,
            onClick: (KeyboardBannerPopup) -> Unit
        ): Builder {
            startButtonText = text
            startButtonEmphasize = emphasize
            startButtonOnClick = onClick
            return this
        }

        fun setEndButton(
            @StringRes text: Int,
            emphasize: Boolean = false,
            onClick: (KeyboardBannerPopup) -> Unit
        ): Builder {
            this.endButtonText = service.getString(text)
            endButtonEmphasize = emphasize
            endButtonOnClick = onClick
            return this
        }

        fun setEndButton(
            text: String,
            emphasize: Boolean = false,
            onClick: (KeyboardBannerPopup) -> Unit
        ): Builder {
            this.endButtonText = text
            endButtonEmphasize = emphasize
            endButtonOnClick = onClick
            return this
        }

        /**
         * The single button is stored apart from the start and end buttons. build() shows every
         * button that has text, so setting all three shows all three.
         */
        fun setSingleButton(
            @StringRes text: Int,
            emphasize: Boolean = false,
            onClick: (KeyboardBannerPopup) -> Unit
        ): Builder {
            this.singleButtonText = service.getString(text)
            singleButtonEmphasize = emphasize
            singleButtonOnClick = onClick
            return this
        }

        fun setSingleButton(
            text: String,
            emphasize: Boolean = false,
            onClick: (KeyboardBannerPopup) -> Unit
        ): Builder {
            this.singleButtonText = text
            singleButtonEmphasize = emphasize
            singleButtonOnClick = onClick
            return this
        }

        /**
         * The click listener built in build() reads closeButtonOnClick when the icon is tapped, so
         * a callback set even after build() still takes effect.
         */
        fun setOnClickCloseButton(onClick: (KeyboardBannerPopup) -> Unit) {
            closeButtonOnClick = onClick
        }

        fun build(): KeyboardBannerPopup {
            val popup = KeyboardBannerPopup(service)
            val contentView = popup.contentView

            // Each block runs only for a non-null value; otherwise the view keeps whatever
            // visibility the layout gives it.
            title?.let {
                contentView.findViewById<TextView>(R.id.text_title).text = it
                contentView.findViewById<TextView>(R.id.text_title).visibility = View.VISIBLE
            }

            subtitle?.let {
                contentView.findViewById<TextView>(R.id.text_subtitle).text = it
                contentView.findViewById<TextView>(R.id.text_subtitle).visibility = View.VISIBLE
            }

            description?.let {
                contentView.findViewById<TextView>(R.id.text_description).text = it
                contentView.findViewById<TextView>(R.id.text_description).visibility = View.VISIBLE
                // A ScrollingMovementMethod lets a long description scroll inside the TextView's
                // fixed bounds.
                contentView.findViewById<TextView>(R.id.text_description).movementMethod =
                    ScrollingMovementMethod()
            }

            // The text alone decides whether a button appears; a null onClick still shows the
            // button, but tapping it does nothing.
            startButtonText?.let {
                popup.setStartButton(it, startButtonEmphasize, startButtonOnClick)
            }
            endButtonText?.let {
                popup.setEndButton(it, endButtonEmphasize, endButtonOnClick)
            }

            singleButtonText?.let {
                popup.setSingleButton(it, singleButtonEmphasize, singleButtonOnClick)
            }

            // The view is made visible before loading. fitCenter scales the image to fit inside
            // the view, and the cross-fade animates the drawable's arrival.
            bannerImage?.let { bannerImageUrl ->
                contentView.findViewById<ImageView>(R.id.iv_banner).visibility = View.VISIBLE
                popup.imageRequestManager.asDrawable().load(bannerImageUrl).fitCenter().transition(
                    DrawableTransitionOptions.withCrossFade()
                ).into(contentView.findViewById<ImageView>(R.id.iv_banner))
                // bannerImageOnClick is read at tap time; when it is null, the tap is ignored.
                contentView.findViewById<ImageView>(R.id.iv_banner).setOnClickListener {
                    bannerImageOnClick?.invoke(popup)
                }
            }

            titleImageRes?.let {
                contentView.findViewById<ImageView>(R.id.iv_title_image).visibility = View.VISIBLE
                contentView.findViewById<ImageView>(R.id.iv_title_image).setImageResource(it)
            }

            // GONE also removes the icon's space from the layout, not only its image.
            contentView.findViewById<ImageView>(R.id.iv_button_dismiss).visibility =
                if (canDismiss) View.VISIBLE else View.GONE
            contentView.findViewById<ImageView>(R.id.iv_button_dismiss).setOnClickListener {
                // The Builder's title is read at tap time, so no analytics event is sent when no
                // title was set. This listener does not dismiss the popup; only the close callback
                // can do that.
                this.title?.let { title ->
                    ActionKeyboardBannerPopupAnalytics.onClickCloseBtn(
                        title
                    )
                }
                closeButtonOnClick?.invoke(popup)
            }

            // This is set before show() so the window uses the style's enter and exit animations.
            popup.animationStyle = R.style.TutorialPopupStyle

            return popup
        }
    }

    /**
     * Reveals the btn_dialog container and the start button and binds the click to this popup, so
     * the callback can dismiss it. For example, emphasize=true swaps in
     * background_all_main_btn_24dp with white bold text. With false, the layout's own look stays.
     */
    private fun setStartButton(
        text: String,
        emphasize: Boolean = false,
        onClick: ((KeyboardBannerPopup) -> Unit)?
    ) {
        contentView.findViewById<ConstraintLayout>(R.id.btn_dialog).visibility = View.VISIBLE

        contentView.findViewById<Button>(R.id.btn_start)
            .also {
                it.visibility = View.VISIBLE
                it.text = text
                it.setOnClickListener { _ ->
                    onClick?.invoke(this)
                }

                if (emphasize) {
                    it.background =
                        ContextCompat.getDrawable(it.context, R.drawable.background_all_main_btn_24dp)
                    it.setTextColor(Color.WHITE)
                    it.setTypeface(null, Typeface.BOLD)
                }
            }
    }

    /**
     * Does the same as setStartButton, but for btn_end.
     */
    private fun setEndButton(
        text: String,
        emphasize: Boolean = false,
        onClick: ((KeyboardBannerPopup) -> Unit)?
    ) {
        contentView.findViewById<ConstraintLayout>(R.id.btn_dialog).visibility = View.VISIBLE

        contentView.findViewById<Button>(R.id.btn_end)
            .also {
                it.visibility = View.VISIBLE
                it.text = text
                it.setOnClickListener { _ ->
                    onClick?.invoke(this)
                }

                if (emphasize) {
                    it.background =
                        ContextCompat.getDrawable(it.context, R.drawable.background_all_main_btn_24dp)
                    it.setTextColor(Color.WHITE)
                    it.setTypeface(null, Typeface.BOLD)
                }
            }
    }

    /**
     * Does the same as setStartButton, but for btn_single.
     */
    private fun setSingleButton(
        text: String,
        emphasize: Boolean = false,
        onClick: ((KeyboardBannerPopup) -> Unit)?
    ) {
        contentView.findViewById<ConstraintLayout>(R.id.btn_dialog).visibility = View.VISIBLE

        contentView.findViewById<Button>(R.id.btn_single)
            .also {
                it.visibility = View.VISIBLE
                it.text = text
                it.setOnClickListener { _ ->
                    onClick?.invoke(this)
                }

                if (emphasize) {
                    it.background =
                        ContextCompat.getDrawable(it.context, R.drawable.background_all_main_btn_24dp)
                    it.setTextColor(Color.WHITE)
                    it.setTypeface(null, Typeface.BOLD)
                }
            }
    }
}
