/*
 * Renders an incoming chat message as a bubble popup pinned to the top or bottom of a FrameLayout
 * parent. onShow first applies the stored bubble position, then fills the text line, the media
 * preview and the form card. It hides the contents card when the message carries nothing but a
 * form. The base-class hooks handleOnSetContentLayout, handleOnSetFileRow and handleOnSetProfile
 * toggle the content area, the file-name row and the avatar from the same message. onClear undoes
 * the media part.
 */
package io.channel.plugin.android.view.popup

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushBubbleBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.WebPage
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener

import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.enumerate.BubblePosition
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.view.popup.viewbinding.BasePopupViewBinding
import io.channel.plugin.android.view.popup.viewbinding.BubblePopupViewBinding

class BubblePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BasePopupView<ChPluginViewPushBubbleBinding>(context, attrs, defStyleAttr) {
    override var onPopupClickListener: OnPopupClickListener? = null
    /**
     * Wraps the same inflated binding that this view uses, and is created on first access.
     */
    override val popupBinding: BasePopupViewBinding by lazy {
        BubblePopupViewBinding(binding)
    }

    override fun initBinding(): ChPluginViewPushBubbleBinding {
        // Passing true attaches the inflated layout to this view, so the returned binding's root
        // is already a child here.
        return ChPluginViewPushBubbleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Caps the popup width when the available width exceeds the maximum popup width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = ResUtils.getDimen(context, R.dimen.ch_popup_max_width)
        // For example, a 360px maximum against an EXACTLY 1080px spec gives an EXACTLY 360px spec,
        // keeping the mode; a smaller spec passes through unchanged.
        val newWidth = if (maxWidth < MeasureSpec.getSize(widthMeasureSpec)) {
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            MeasureSpec.makeMeasureSpec(maxWidth.toInt(), mode)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(newWidth, heightMeasureSpec)
    }

    override fun onShow(message: Message) {
        // A missing stored option falls back to a default BubbleOption inside setPopupPosition.
        setPopupPosition(SettingsStore.get().bubbleOptionState.get())

        setText(
            list = message.blocks.orEmpty(),
            page = message.webPage,
            isMediaMessage = message.primaryFile?.isPreviewable,
        )

        // Sorting happens before filtering, so the first previewable file in comparator order
        // drives the preview's ratio and image.
        val previewable = message.files
            ?.sortedWith(fileComparator)
            ?.filter { it.isPreviewable }

        when {
            // A web page preview takes precedence over any previewable files; with neither, the
            // media view is reset so no earlier preview lingers.
            message.webPage != null -> setPreviewable(message, listOf(message.webPage))
            !previewable.isNullOrEmpty() -> setPreviewable(message, previewable)
            else -> {
                binding.chPopUpMedia.reset()
            }
        }

        // A message with no blocks, files, web page or buttons hides the contents card, and
        // setFormContent shows a close button on the form card instead.
        if (message.shouldShowFormBubbleCloseButton()) {
            binding.chCardBubbleContents.visibility = View.GONE
        } else {
            binding.chCardBubbleContents.visibility = View.VISIBLE
        }
        setFormContent(message)
    }

    private fun setFormContent(message: Message) = binding.run {
        val formLayout = chLayoutBubbleForms

        val form = message.form
        // return@run leaves only the run block, so a message without a form just hides the form
        // card.
        if (form == null) {
            formLayout.visibility = View.GONE
            return@run
        }

        formLayout.visibility = View.VISIBLE
        formLayout.setOnClickListener {
            onPopupClick()
        }

        // The first input's label is the title; it is null when the form has no inputs.
        chTextBubblePopupFormTitle.text = form.inputs.getOrNull(0)?.label

        // With 3 inputs the count string is formatted with 3; with 0 or 1 input the
        // single-question string is used.
        chTextBubblePopupFormDescription.text = if (form.inputs.size > 1) {
            ResUtils.getString(context, "ch.popup.question_count").format(form.inputs.size)
        } else {
            ResUtils.getString(context, "ch.popup.question")
        }

        // The icon is tinted with the channel text color so it stays readable on the channel
        // background color of the card.
        val (backgroundColor, textColor) = ColorSelector.getChannelColor(context)
        chImageBubblePopupForm.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        chCardBubblePopupForm.setCardBackgroundColor(backgroundColor)

        chButtonBubblePopupFormClose.isVisible = message.shouldShowFormBubbleCloseButton()
        chButtonBubblePopupFormClose.setOnClickListener {
            closePopup()
        }
    }

    private fun setText(list: List<Block>, page: WebPage?, isMediaMessage: Boolean?) = binding.run {
        if (list.isNotEmpty()) {
            chViewPopUpMessage.visibility = View.VISIBLE
            // isMediaMessage is null when there is no primary file, and that case takes the same
            // branch as true.
            chViewPopUpMessage.maxLines = (isMediaMessage == false).ifTrue(1, 2)
            chViewPopUpMessage.setBlocks(list)
        } else if (page != null) {
            chViewPopUpMessage.visibility = View.VISIBLE
            chViewPopUpMessage.maxLines = 2
            // If the expression yields null, the text falls back to an empty string.
            chViewPopUpMessage.text = (page.title orElse page.url) ?: ""
        } else {
            chViewPopUpMessage.visibility = View.GONE
            chViewPopUpMessage.text = ""
        }
    }

    private fun setPreviewable(message: Message, list: List<Previewable>) = binding.run {
        (chViewPopUpMedia.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Uses only the first item, so callers must pass a non-empty list; onShow only calls
            // this with a one-item web page list or a non-empty file list.
            dimensionRatio = getRatio(list[0].width, list[0].height)
        }

        when {
            // The multiple-items indicator appears only when more than one previewable is passed.
            list.count() > 1 -> chImagePopUpImageMultiple.visibility = View.VISIBLE
            else -> chImagePopUpImageMultiple.visibility = View.GONE
        }

        when {
            message.hasPreview() -> chViewPopUpMedia.visibility = View.VISIBLE
            else -> chViewPopUpMedia.visibility = View.GONE
        }

        chPopUpMedia.bind(
            message.id,
            list[0],
            true,
            false,
            true,
            {
                // A tap on the media is handled the same way as a tap on the popup.
                onPopupClick()
            }
        )
    }

    private fun setPopupPosition(option: BubbleOption?) {
        val bubbleOption = option ?: BubbleOption()

        // Without FrameLayout params, for example before the view is attached, the position is
        // left unchanged.
        val lp = layoutParams as? FrameLayout.LayoutParams ?: return

        when (bubbleOption.position) {
            BubblePosition.TOP -> {
                lp.gravity = Gravity.TOP
                // Clearing the opposite margin keeps a margin from an earlier BOTTOM placement
                // from carrying over; left and right margins are kept.
                lp.setMargins(lp.leftMargin, bubbleOption.pixelsYMargin.toInt(), lp.rightMargin, 0)
            }
            BubblePosition.BOTTOM -> {
                lp.gravity = Gravity.BOTTOM
                lp.setMargins(lp.leftMargin, 0, lp.rightMargin, bubbleOption.pixelsYMargin.toInt())
            }
        }

        // Reassigning the params is what makes the new gravity and margins take effect on the next
        // layout.
        layoutParams = lp
    }

    override fun handleOnSetContentLayout(message: Message) = with(binding) {
        when {
            // The content area shows if the message has any of blocks, files or a web page.
            message.blocks != null -> chLayoutPopupContentLayout.visibility = View.VISIBLE
            message.hasFiles() -> chLayoutPopupContentLayout.visibility = View.VISIBLE
            message.webPage != null -> chLayoutPopupContentLayout.visibility = View.VISIBLE
            else -> chLayoutPopupContentLayout.visibility = View.GONE
        }
    }

    final override fun handleOnSetFileRow(message: Message) = with(binding) {
        val fileArray = message.files?.sortedWith(fileComparator)

        when {
            fileArray.isNullOrEmpty() -> chTextPopUpFileName.visibility = View.GONE
            // When text appears with a previewable file, the file-name row is hidden.
            message.blocks != null && message.containsPreviewableFile() -> chTextPopUpFileName.visibility = View.GONE
            else -> {
                chTextPopUpFileName.visibility = View.VISIBLE
                // Shows the first file in sorted order along with the total file count.
                chTextPopUpFileName.setFile(fileArray.first(), fileArray.count())
            }
        }
    }

    final override fun handleOnSetProfile(message: Message) = with(binding) {
        // A null result from hasPreview counts as no preview, so the avatar stays visible.
        if (message.hasPreview() == true) {
            chAvatarPopUp.visibility = View.GONE
        } else {
            chAvatarPopUp.visibility = View.VISIBLE
        }
    }

    override fun onClear() {
        // Hides the media container as well, so a later message without media shows no empty
        // frame.
        binding.chPopUpMedia.reset()
        binding.chViewPopUpMedia.visibility = View.GONE
    }
}
