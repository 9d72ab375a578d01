/*
 * A custom form text field that wraps an edit text in outer and inner bordered layouts, with
 * optional left and right content slots. XML attributes are read in init and assigned through the
 * property setters, which push each value onto the edit text. Every setter that affects
 * appearance, and every focus change, calls resolveTheme, which picks colors from the current
 * Style; error colors take priority over focus colors. In read-only mode a click wrapper covers
 * the field and forwards taps to onContentsClickListener instead of allowing edits.
 */
package io.channel.plugin.android.view.form

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChComponentTextFieldBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.io.Keyboard
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.orElse

class ChTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChComponentTextFieldBinding>(context, attrs, defStyleAttr),
    ChTextFieldKind {

    /**
     * The setter resolves the key through ResUtils.getString and shows the result as the hint, so
     * callers pass a key, not display text.
     */
    var hintKey: String? = null
        set(value) {
            field = value
            binding.chEditTextField.hint = ResUtils.getString(context, field)
        }

    /**
     * Error only changes the border colors; the background still follows focus alone.
     */
    override var hasError: Boolean = false
        set(value) {
            field = value
            resolveTheme()
        }

    /**
     * The wrapper is made visible so it can take taps; the cursor, enabled state and focusability
     * are all turned off together, so the keyboard cannot reach the field.
     */
    override var readOnly: Boolean = false
        set(value) {
            field = value

            if (value) binding.chLayoutTextFieldClickWrapper.visibility = VISIBLE
            else binding.chLayoutTextFieldClickWrapper.visibility = GONE

            binding.chEditTextField.isCursorVisible = !value
            binding.chEditTextField.isEnabled = !value
            binding.chEditTextField.isFocusable = !readOnly

            resolveTheme()
        }

    /**
     * The previous watcher is removed before the new one is added, so at most one watcher is
     * attached through this property. Replacing the one installed in init stops
     * onTextChangedListener from being called.
     */
    var textWatcher: TextWatcher? = null
        set(value) {
            binding.chEditTextField.removeTextChangedListener(field)
            field = value
            binding.chEditTextField.addTextChangedListener(value)
        }

    /**
     * Called from the init watcher's afterTextChanged with the whole current text, not just the
     * changed span.
     */
    override var onTextChangedListener: ((content: String) -> Unit)? = null

    override var style: Style = Style.NORMAL
        set(value) {
            field = value
            resolveTheme()
        }

    /**
     * Only the mask is applied to the edit text; the id exists for matching the XML attribute
     * value.
     */
    var inputType: InputType = InputType.TEXT
        set(value) {
            field = value
            binding.chEditTextField.inputType = field.mask
        }

    /**
     * The setter recolors even though no color depends on the text.
     */
    override var text: String?
        get() = binding.chEditTextField.text.toString()
        set(value) {
            binding.chEditTextField.setText(value)
            resolveTheme()
        }

    /**
     * Gives the live Editable, so edits made through it go straight into the field and fire the
     * watcher.
     */
    val editableText: Editable?
        get() = binding.chEditTextField.text


    /**
     * Only fires from the click wrapper, which is visible only while readOnly is true.
     */
    var onContentsClickListener: ((view: ChTextField) -> Unit)? = null

    init {
        clipChildren = false

        // Each default is the property's current value, so a missing attribute keeps it; recycle
        // runs in finally even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ChTextField, 0, 0).run {
            try {
                // Assigning through the setters applies each value to the views and runs
                // resolveTheme right away.
                readOnly = getBoolean(
                    R.styleable.ChTextField_ch_tf_readOnly,
                    false
                )
                // An unknown style id falls back to NORMAL in getFromId.
                style =
                    Style.getFromId(
                        getInt(
                            R.styleable.ChTextField_ch_tf_style,
                            style.id
                        )
                    )
                hintKey = getString(
                    R.styleable.ChTextField_ch_tf_hintKey
                )
                inputType = InputType.fromId(
                    getInt(
                        R.styleable.ChTextField_ch_tf_inputType,
                        inputType.id
                    )
                )
            } finally {
                recycle()
            }
        }

        // Installed after the attributes are read, so the initial setup never triggers
        // onTextChangedListener through this watcher.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onTextChangedListener?.invoke(s.toString())
            }
        }

        // Recolors on both gaining and losing focus, because the focused and unfocused colors
        // differ.
        binding.chEditTextField.setOnFocusChangeListener { view, hasFocus ->
            resolveTheme()
        }

        binding.chLayoutTextFieldClickWrapper.setOnClickListener {
            onContentsClickListener?.invoke(this)
        }

    }

    /**
     * For example, NORMAL with hasError true while focused gives outer ch_bgtxt_orange_light,
     * inner ch_bgtxt_orange_normal and background ch_bg_white_normal. The same style with no error
     * and no focus gives a transparent outer border, ch_bg_black_dark inner and
     * ch_bg_grey_lightest background.
     */
    private fun resolveTheme() {
        binding.chEditTextField.setTextColor(ResUtils.getColor(context, style.textColor))

        binding.chLayoutTextFieldOuter.setBorderColor(
            ResUtils.getColor(
                context,
                if (hasError) style.errorOuterBorderColor
                else if (binding.chEditTextField.isFocused) style.focusedOuterBorderColor
                else style.outerBorderColor
            )
        )

        binding.chLayoutTextFieldInner.setBorderColor(
            ResUtils.getColor(
                context,
                if (hasError) style.errorInnerBorderColor
                else if (binding.chEditTextField.isFocused) style.focusedInnerBorderColor
                else style.innerBorderColor
            )
        )

        binding.chLayoutTextFieldInner.setBackColor(
            ResUtils.getColor(
                context,
                if (binding.chEditTextField.isFocused) style.focusedBackgroundColor
                else style.backgroundColor
            )
        )
    }

    /**
     * Does nothing in read-only mode. Opening the keyboard is posted so it runs after the focus
     * request has been handled on the view's message queue.
     */
    override fun focus() {
        if (!readOnly) {
            binding.chEditTextField.requestFocus()
            binding.chEditTextField.post {
                Keyboard.open(context, binding.chEditTextField)
            }
        }
    }

    /**
     * A child whose params are not TextFieldParams gives null here, so it matches neither branch
     * and is not moved into a slot.
     */
    override fun onChildViewAdd(child: View, params: ViewGroup.LayoutParams) {
        when ((params as? TextFieldParams)?.contentPosition) {
            ContentPosition.LEFT -> {
                setLeftContentView(child, params)
            }
            ContentPosition.RIGHT -> {
                setRightContentView(child, params)
            }
        }
    }

    /**
     * IME_FLAG_NO_EXTRACT_UI is always kept and each option is ORed in, replacing any earlier
     * imeOptions; for example, passing EditorInfo.IME_ACTION_DONE yields NO_EXTRACT_UI or
     * IME_ACTION_DONE.
     */
    fun setImeOptions(vararg options: Int) {
        var flags = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        options.forEach { flags = flags or it }
        binding.chEditTextField.imeOptions = flags
    }

    /**
     * Any earlier left view is removed first, so the slot holds one view. Index -1 appends it, and
     * the container is made visible but never hidden again here.
     */
    fun setLeftContentView(view: View, params: ViewGroup.LayoutParams? = null) {
        binding.chLayoutTextFieldLeftContent.apply {
            removeAllViews()
            if (params != null) addView(view, -1, params)
            else addView(view)
        }.visibility = VISIBLE
    }

    /**
     * Same contract as setLeftContentView, applied to the right slot.
     */
    fun setRightContentView(view: View, params: ViewGroup.LayoutParams? = null) {
        binding.chLayoutTextFieldRightContent.apply {
            removeAllViews()
            if (params != null) addView(view, -1, params)
            else addView(view)
        }.visibility = VISIBLE
    }

    // region Open Override Methods
    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        // Default params are TextFieldParams too, so onChildViewAdd can read contentPosition,
        // which stays LEFT.
        return TextFieldParams(context, null)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        return TextFieldParams(context, attrs)
    }

    override fun initBinding(): ChComponentTextFieldBinding {
        // The layout is inflated with attachToRoot true, so its views become children of this
        // view.
        return ChComponentTextFieldBinding.inflate(LayoutInflater.from(context), this, true)
    }
    // endregion Open Override Methods

    class TextFieldParams(context: Context, attrs: AttributeSet?) : FrameLayout.LayoutParams(context, attrs) {

        /**
         * Only the attribute read in init can set this; it stays LEFT if the attribute is absent.
         */
        var contentPosition: ContentPosition = ContentPosition.LEFT
            private set

        init {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ChTextField_Layout,
                0,
                0
            ).apply {
                try {
                    // An unknown position id falls back to LEFT in getFromId.
                    contentPosition = ContentPosition.getFromId(
                        getInt(
                            R.styleable.ChTextField_Layout_ch_layout_tf_contentPosition,
                            contentPosition.id
                        )
                    )
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Each entry's id matches the integer given by the ch_tf_style attribute, and every other
     * value is a color resource id resolved through ResUtils.getColor.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    enum class Style(
        val id: Int,
        val textColor: Int,
        val backgroundColor: Int,
        val focusedBackgroundColor: Int,
        val outerBorderColor: Int,
        val innerBorderColor: Int,
        val focusedOuterBorderColor: Int,
        val focusedInnerBorderColor: Int,
        val errorOuterBorderColor: Int,
        val errorInnerBorderColor: Int
    ) {
        NORMAL(
            id = 0,
            textColor = R.color.ch_txt_black_darkest,
            backgroundColor = R.color.ch_bg_grey_lightest,
            focusedBackgroundColor = R.color.ch_bg_white_normal,
            outerBorderColor = R.color.ch_bg_transparent,
            innerBorderColor = R.color.ch_bg_black_dark,
            focusedOuterBorderColor = R.color.ch_bg_black_dark,
            focusedInnerBorderColor = R.color.ch_bg_black_darkest,
            errorInnerBorderColor = R.color.ch_bgtxt_orange_normal,
            errorOuterBorderColor = R.color.ch_bgtxt_orange_light
        ),
        /**
         * Focused and error colors equal the resting ones, so focus and error changes cause no
         * visible change in this style.
         */
        DIM(
            id = 1,
            textColor = R.color.ch_txt_black_darker,
            backgroundColor = R.color.ch_bg_grey_lighter,
            focusedBackgroundColor = R.color.ch_bg_grey_lighter,
            outerBorderColor = R.color.ch_bg_transparent,
            innerBorderColor = R.color.ch_bg_black_dark,
            focusedOuterBorderColor = R.color.ch_bg_transparent,
            focusedInnerBorderColor = R.color.ch_bg_black_dark,
            errorInnerBorderColor = R.color.ch_bg_black_dark,
            errorOuterBorderColor = R.color.ch_bg_transparent
        ),
        /**
         * Unlike NORMAL, the outer border is drawn even when the field is unfocused.
         */
        HIGHLIGHT(
            id = 2,
            textColor = R.color.ch_txt_black_darkest,
            backgroundColor = R.color.ch_bg_white_normal,
            focusedBackgroundColor = R.color.ch_bg_white_normal,
            outerBorderColor = R.color.ch_bg_black_dark,
            innerBorderColor = R.color.ch_bg_black_darkest,
            focusedOuterBorderColor = R.color.ch_bg_black_dark,
            focusedInnerBorderColor = R.color.ch_bg_black_darkest,
            errorInnerBorderColor = R.color.ch_bgtxt_orange_normal,
            errorOuterBorderColor = R.color.ch_bgtxt_orange_light
        );

        companion object {
            /**
             * Returns the entry whose id matches, using orElse to give NORMAL when none matches.
             */
            fun getFromId(id: Int) = values().firstOrNull { it.id == id }.orElse(NORMAL)
        }
    }

    enum class ContentPosition(val id: Int) {
        LEFT(0),
        RIGHT(1);

        companion object {
            fun getFromId(id: Int) = values().firstOrNull { it.id == id }.orElse(LEFT)
        }
    }

    /**
     * NUMBER allows both decimal and signed values, and NULL sets TYPE_NULL as the edit text's
     * input type.
     */
    enum class InputType(val id: Int, val mask: Int) {
        TEXT(0, android.text.InputType.TYPE_CLASS_TEXT),
        EMAIL(1, android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        NUMBER(2, android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL or android.text.InputType.TYPE_NUMBER_FLAG_SIGNED),
        MOBILE_NUMBER(3, android.text.InputType.TYPE_CLASS_PHONE),
        NULL(4, android.text.InputType.TYPE_NULL);

        companion object {
            fun fromId(id: Int) = values().firstOrNull { it.id == id }.orElse(TEXT)
        }
    }
}
