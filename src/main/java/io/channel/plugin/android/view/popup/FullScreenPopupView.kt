/*
 * Shows a message as a full-screen popup. onShow stores the marketing and web page, fills the text
 * area, and passes either the web page or the sorted previewable files to a horizontal pager. Each
 * page selection runs onPageChanged, which updates the page counter, the volume button and the
 * adapter's position. The base-class hooks for the content layout, file row and profile show or
 * hide each section depending on whether the message has a preview. init and onShow register the
 * page callback, and onClear unregisters it after resetting the fields and detaching the adapter.
 */
package io.channel.plugin.android.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushFullScreenBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.WebPage
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.util.UriUtils
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.feature.popup.adapter.FullScreenPopUpListAdapter
import io.channel.plugin.android.view.popup.viewbinding.FullScreenPopupViewBinding

class FullScreenPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView<ChPluginViewPushFullScreenBinding>(context, attrs, defStyleAttr) {

    /**
     * Built on first access and wraps the inflated layout binding.
     */
    override val popupBinding: FullScreenPopupViewBinding by lazy {
        FullScreenPopupViewBinding(binding)
    }

    override var onPopupClickListener: OnPopupClickListener? = null

    /**
     * Kept so the volume button can send a click event for the message on screen; onShow sets it
     * and onClear leaves it as it is.
     */
    private var marketing: Marketing? = null

    /**
     * A click on any page in the pager goes to onPopupClick, like a click on the rest of the
     * popup.
     */
    private val viewPagerAdapter: FullScreenPopUpListAdapter = FullScreenPopUpListAdapter {
        onPopupClick()
    }

    /**
     * Holds the current message's files, sorted and then filtered to previewable ones, or null
     * after onClear; onPageChanged reads it for the counter and the video check.
     */
    private var previewableFiles: List<File>? = null

    private var webPage: WebPage? = null

    /**
     * Starts off and is reset to off in onClear, which matches the off icon set there.
     */
    private var volumeOn = false

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Posted so the update runs after this callback returns rather than inside it.
            binding.chViewPopUpMedia.post {
                onPageChanged(position)
            }
        }
    }

    init {
        binding.chViewPopUpMedia.apply {
            // Keeps up to three pages on each side of the current one attached.
            offscreenPageLimit = 3
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(onPageChangeCallback)

            // Only a RecyclerView child is adjusted; any other child type is left untouched.
            when (val pagerChildView = getChildAt(0)) {
                is RecyclerView -> {
                    pagerChildView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    // No item animator, so pages are not animated when the adapter's items change.
                    pagerChildView.itemAnimator = null
                }
                else -> {
                    //do nothing.
                }
            }
        }

        binding.chButtonPopUpVolume.setOnClickListener {
            onClickVolumeButton()
        }
        binding.chButtonPopUpLabelClose.setOnClickListener {
            // Clears the stored popup message before asking UserAction to close the popup.
            PopupStore.get().popupMessage.set(null)
            UserAction.closePopUp()
        }
    }

    private fun onClickVolumeButton() {
        volumeOn = !volumeOn
        // Every toggle sends a click event with a null second argument, whichever way the volume
        // is switched.
        MarketingAction.sendClickEvent(marketing, null)
        binding.chImagePopUpVolume.setImageResource(
            volumeOn.ifTrue(
                R.drawable.ch_icon_volume_up_filled,
                R.drawable.ch_icon_volume_off_filled
            )
        )
        // The adapter receives the new state after the icon is updated.
        viewPagerAdapter.changeVolume(volumeOn)
    }

    @SuppressLint("SetTextI18n")
    private fun onPageChanged(position: Int) {
        // With 3 files, position 1 gives "2/3". With a single file, an empty list or a null list
        // (-1), the counter text is left unchanged.
        val totalPageCount = previewableFiles?.size.orElse(-1)
        if (totalPageCount > 1) {
            binding.chTextPopUpImageMultiple.text = "${position + 1}/${totalPageCount}"
        }
        binding.chButtonPopUpVolume.apply {
            visibility = when {
                // getOrNull treats an out-of-range position as not a video. A YouTube URL on the
                // stored web page shows the button on every page.
                previewableFiles?.getOrNull(position)?.isVideo == true ||
                        UriUtils.getYouTubeVideoId(webPage?.url) != null -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
        viewPagerAdapter.changePosition(position)
    }

    private fun setPreviewable(message: Message, previewable: List<Previewable>) {
        (binding.chViewPopUpMedia.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            // The pager's ratio comes from the first item only, so later pages of a different
            // shape are fitted to it.
            dimensionRatio = getRatio(
                width = previewable.firstOrNull()?.width,
                height = previewable.firstOrNull()?.height
            )
        }
        binding.chViewPopUpMedia.apply {
            visibility = View.VISIBLE
            adapter = viewPagerAdapter
        }
        viewPagerAdapter.setPreviewables(message.id, previewable)
        binding.chImagePopUpImageMultiple.apply {
            when {
                previewable.size > 1 -> {
                    visibility = View.VISIBLE
                    // The counter starts at "1/n"; onPageChanged updates it for later pages.
                    binding.chTextPopUpImageMultiple.text = "1/${previewable.size}"
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setText(blocks: List<Block>, webPage: WebPage?, hasPreview: Boolean) {
        binding.chViewPopUpMessage.apply {
            when {
                // Blocks come first and are capped at 4 lines when a preview sits above them, or 8
                // lines otherwise.
                blocks.isNotEmpty() -> {
                    visibility = View.VISIBLE
                    setMaxLines(hasPreview.ifTrue(4, 8))
                    setBlocks(blocks)
                }
                // Web page text appears only without a preview, falling back from the title to the
                // URL and then to an empty string.
                webPage != null && !hasPreview -> {
                    visibility = View.VISIBLE
                    setMaxLines(8)
                    text = webPage.title.orElse(webPage.url) ?: ""
                }
                else -> {
                    visibility = View.GONE
                    text = ""
                }
            }
        }
    }

    override fun handleOnSetContentLayout(message: Message) {
        binding.chLayoutPopupContentLayout.apply {
            visibility = when {
                // Hidden only if there are no blocks and no buttons, no file row would show, and
                // no web page text would show. For example, a message with only previewable images
                // and no buttons hides it.
                message.blocks == null &&
                        message.buttons.isNullOrEmpty() &&
                        (!message.hasFiles() || message.hasPreview()) &&
                        (message.hasPreview() || message.webPage == null) -> {
                    View.GONE
                }
                else -> {
                    View.VISIBLE
                }
            }
        }
        // This close button and the one below are shown in opposite cases, so exactly one of them
        // is visible.
        binding.chButtonPopUpLabelClose.apply {
            visibility = when {
                message.hasPreview() -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
        binding.chButtonPopUpClose.apply {
            visibility = when {
                message.hasPreview().not() -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
    }

    override fun handleOnSetFileRow(message: Message) {
        // Sorted with the same comparator as in onShow, so the first file shown matches the
        // pager's ordering.
        val files = message.files?.sortedWith(fileComparator)
        binding.chTextPopUpFileName.apply {
            when {
                message.hasFiles() && message.hasPreview().not() -> {
                    visibility = View.VISIBLE
                    // Shows the first sorted file with the total count. get(0) relies on hasFiles
                    // implying a non-empty list.
                    setFile(files?.get(0), files?.size.orElse(0))
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun handleOnSetProfile(message: Message) {
        binding.chLayoutPopupProfileContentLayout.apply {
            visibility = when {
                // The profile is hidden only for a preview message that has no blocks.
                message.hasBlocks() || message.hasPreview().not() -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
    }

    /**
     * Does not reset marketing; the next onShow replaces it.
     */
    override fun onClear() {
        previewableFiles = null
        webPage = null
        volumeOn = false
        binding.chViewPopUpMedia.visibility = View.GONE
        binding.chImagePopUpImageMultiple.visibility = View.GONE
        binding.chViewPopUpMedia.apply {
            // Returns to the first page before the adapter is detached.
            currentItem = 0
            adapter = null
            unregisterOnPageChangeCallback(onPageChangeCallback)
        }
        binding.chImagePopUpVolume.setImageResource(R.drawable.ch_icon_volume_off_filled)
        viewPagerAdapter.clear()
    }

    override fun onShow(message: Message) {
        marketing = message.marketing
        webPage = message.webPage
        setText(
            blocks = message.blocks ?: emptyList(),
            webPage = message.webPage,
            hasPreview = message.hasPreview()
        )
        // Sorting runs before filtering, so the pager follows fileComparator order.
        previewableFiles = message.files
            ?.sortedWith(fileComparator)
            ?.filter { it.isPreviewable }
        when {
            // A web page takes precedence, so its files are not paged even when previewable files
            // exist.
            message.webPage != null -> {
                setPreviewable(message, listOf(message.webPage))
            }
            !previewableFiles.isNullOrEmpty() -> {
                previewableFiles?.let { setPreviewable(message, it) }
            }
            else -> {
                // With nothing to preview the pager keeps the visibility that onClear gave it, and
                // only the adapter's items are dropped.
                viewPagerAdapter.clear()
            }
        }
        binding.chViewPopUpMedia.registerOnPageChangeCallback(onPageChangeCallback)
        // Sets up the counter, the volume button and the adapter position for page 0 directly,
        // without waiting for a selection event.
        onPageChanged(0)
        MarketingAction.sendViewEvent(message.marketing)
    }

    override fun initBinding(): ChPluginViewPushFullScreenBinding {
        // Inflates the layout and attaches it to this view as its content.
        return ChPluginViewPushFullScreenBinding
            .inflate(LayoutInflater.from(context), this, true)
    }
}
