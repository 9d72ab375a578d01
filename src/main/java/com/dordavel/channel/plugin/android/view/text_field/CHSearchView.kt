/*
 * A search box view that inflates its layout into itself and passes every watched text change in
 * the keyword field to a replaceable callback. When XML attributes are given, it sets the field's
 * hint key and resizes the start icon to a square of the configured size.
 */
package com.dordavel.channel.plugin.android.view.text_field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChPluginViewSearchBinding
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.handler.EditTextChangedListener
import io.channel.plugin.android.base.view.BaseView

class CHSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): BaseView<ChPluginViewSearchBinding>(context, attrs, defStyleAttr) {

    val text: String?
        get() = binding.chTextFieldViewSearchKeyword.text?.toString()

    /**
     * The default ignores changes, so edits made before a caller assigns a listener are dropped.
     */
    var onTextChangeListener: (text: String) -> Unit = { }

    override fun initBinding(): ChPluginViewSearchBinding {
        return ChPluginViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.chTextFieldViewSearchKeyword.setWatchedTextChangedListener(object: EditTextChangedListener {
            override fun onWatchedTextChanged(text: String) {
                onTextChangeListener(text)
            }
        })

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CHSearchView)

            try {
                val hintKey = typedArray.getString(R.styleable.CHSearchView_ch_search_hintKey)
                binding.chTextFieldViewSearchKeyword.setHintTextKey(hintKey)

                // The attribute value is used when set; otherwise 20dp is converted to pixels
                // through Utils.dpToPx.
                val iconSize = typedArray.getDimensionPixelSize(
                    R.styleable.CHSearchView_ch_search_iconSize,
                    Utils.dpToPx(context, 20f).toInt())
                // Index 0 is the start drawable. mutate() keeps the bounds change from reaching
                // other users of the same drawable, and a missing start drawable stays null.
                val startDrawable = binding.chTextFieldViewSearchKeyword.compoundDrawablesRelative[0]
                    ?.apply { mutate().setBounds(0, 0, iconSize, iconSize) }
                binding.chTextFieldViewSearchKeyword.setCompoundDrawablesRelative(startDrawable, null, null, null)
            } finally {
                // This runs in finally, so the TypedArray is released even if applying the
                // attributes throws.
                typedArray.recycle()
            }

        }

    }
}
