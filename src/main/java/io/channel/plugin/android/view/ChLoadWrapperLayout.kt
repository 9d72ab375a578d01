/*
 * A layout that switches between caller content and error, empty and progress placeholders
 * according to a load state. Children added to it go into the content container, unless their
 * layout params carry a content type; then they replace the matching placeholder. Placeholders can
 * also come from layout ids in styled attributes or from the setters. Assigning loadState reads
 * which custom placeholders exist at that moment, so set them before changing the state.
 */
package io.channel.plugin.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChPluginLayoutLoadWrapperBinding
import com.dordavel.channel.plugin.android.enumerate.LoadState
import io.channel.plugin.android.base.view.BaseView

@Suppress("UNUSED")
class ChLoadWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseView<ChPluginLayoutLoadWrapperBinding>(context, attrs, defStyle) {

    enum class ContentType(val id: Int) {
        ERROR(0),
        EMPTY(1),
        PROGRESS(2);

        companion object {
            /**
             * Returns null for a null value or an id outside 0 to 2. For example, the -1 default
             * read from the layout attribute yields null, so that child goes to the content
             * container.
             */
            fun fromId(value: Int?): ContentType? {
                values().forEach { type ->
                    if (value != null && type.id == value) return type
                }
                return null
            }
        }
    }

    private val inflater = LayoutInflater.from(context)

    private var emptyView: View? = null
    private var errorView: View? = null
    private var progressView: View? = null

    var onErrorRefreshClickListener: (() -> Unit)? = null

    var loadState: LoadState = LoadState.IDLE
        set(value) {
            field = value
            setWrapperVisibility(value == LoadState.ERROR, errorView, binding.chErrorLoadWrapperDefault, binding.chLayoutLoadWrapperError)
            setWrapperVisibility(value == LoadState.EMPTY, emptyView, null, binding.chLayoutLoadWrapperEmpty)
            setWrapperVisibility(value == LoadState.LOADING, progressView, binding.chProgressLoadWrapperDefault, binding.chLayoutLoadWrapperProgress)

            binding.chLayoutLoadWrapperContent.visibility = when (value) {
                LoadState.IDLE -> View.VISIBLE
                else -> View.GONE
            }
        }

    // Toggles the custom view's container when one is set, otherwise the default view
    private fun setWrapperVisibility(boolean: Boolean, view: View?, defaultView: View?, layout: View) {
        when {
            // Without a custom view, the container's visibility is left as it was. With one, the
            // default view's visibility is left untouched.
            view == null -> defaultView?.visibility = if (boolean) View.VISIBLE else View.GONE
            else -> layout.visibility = if (boolean) View.VISIBLE else View.GONE
        }
    }

    init {
        // The listener property is read at click time, so it can be assigned after construction.
        binding.chErrorLoadWrapperDefault.setOnErrorRefreshClickListener {
            onErrorRefreshClickListener?.invoke()
        }
        // A resource id of 0 means the attribute is unset, and the int setters ignore 0, so the
        // defaults stay.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ChLoadWrapperLayout, 0, 0)
        try {
            val errorId = attributes.getResourceId(R.styleable.ChLoadWrapperLayout_ch_errorView, 0)
            setErrorView(errorId)
            val emptyId = attributes.getResourceId(R.styleable.ChLoadWrapperLayout_ch_emptyView, 0)
            setEmptyView(emptyId)
            val progressId = attributes.getResourceId(R.styleable.ChLoadWrapperLayout_ch_progressView, 0)
            setProgressView(progressId)
        } finally {
            // Recycling in finally returns the TypedArray even if inflating a placeholder throws.
            attributes.recycle()
        }
    }

    override fun onChildViewAdd(child: View, params: ViewGroup.LayoutParams) {
        val customParams = params as? ChLoadWrapperLayoutParams
        // The casts to FrameLayout.LayoutParams succeed because ChLoadWrapperLayoutParams extends
        // it. Children without a content type are appended at index -1 to the content container.
        when (customParams?.contentType) {
            ContentType.ERROR -> setErrorView(child, params as FrameLayout.LayoutParams)
            ContentType.EMPTY -> setEmptyView(child, params as FrameLayout.LayoutParams)
            ContentType.PROGRESS -> setProgressView(child, params as FrameLayout.LayoutParams)
            else -> binding.chLayoutLoadWrapperContent.addView(child, -1, params)
        }
    }

    /**
     * Reads the per-child content type attribute. When it is missing, the -1 default maps to a
     * null content type.
     */
    inner class ChLoadWrapperLayoutParams(context: Context, attrs: AttributeSet?) : FrameLayout.LayoutParams(context, attrs) {
        var contentType: ContentType? = null
            private set

        init {
            val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ChLoadWrapperLayout_Layout, 0, 0)
            try {
                contentType = ContentType.fromId(attributes.getInt(R.styleable.ChLoadWrapperLayout_Layout_ch_layout_lwl_contentType, -1))
            } finally {
                attributes.recycle()
            }
        }
    }

    fun setEmptyView(@LayoutRes id: Int) {
        if (id != 0) {
            // Inflating with a null parent gives the view no params from its root, so the view
            // setter supplies match-parent params.
            setEmptyView(inflater.inflate(id, null))
        }
    }

    /**
     * Clearing the container first keeps at most one custom empty view in it. A later call
     * replaces the earlier view.
     */
    fun setEmptyView(view: View, params: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) {
        emptyView = view
        binding.chLayoutLoadWrapperEmpty.removeAllViews()
        binding.chLayoutLoadWrapperEmpty.addView(view, -1, params)
    }

    fun setErrorView(@LayoutRes id: Int) {
        if (id != 0) {
            setErrorView(inflater.inflate(id, null))
        }
    }

    fun setErrorView(view: View, params: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) {
        errorView = view
        binding.chLayoutLoadWrapperError.removeAllViews()
        binding.chLayoutLoadWrapperError.addView(view, -1, params)
    }

    fun setProgressView(@LayoutRes id: Int) {
        if (id != 0) {
            setProgressView(inflater.inflate(id, null))
        }
    }

    fun setProgressView(view: View, params: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) {
        progressView = view
        binding.chLayoutLoadWrapperProgress.removeAllViews()
        binding.chLayoutLoadWrapperProgress.addView(view, -1, params)
    }

    override fun initBinding() = ChPluginLayoutLoadWrapperBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both overrides make every child get ChLoadWrapperLayoutParams, which is how onChildViewAdd
     * finds the content type of XML children.
     */
    override fun generateDefaultLayoutParams(): LayoutParams = ChLoadWrapperLayoutParams(context, null)
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = ChLoadWrapperLayoutParams(context, attrs)
}
