/*
 * Shows a list of previewable media in a RecyclerView for a full-screen pop-up. The adapter keeps
 * three values that it passes to every holder on bind: the owning message id, one activated
 * position and a shared volume flag. Items are diffed by url, so resubmitting the same urls keeps
 * the existing rows. Changing the position or the volume rebinds only the rows that need to
 * change.
 */
package io.channel.plugin.android.feature.popup.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.WebPage

import io.channel.plugin.android.base.adapter.BaseListAdapter

internal class FullScreenPopUpListAdapter(
    private val clickListener: () -> Unit
) : BaseListAdapter<Previewable, FullScreenPopUpViewHolder>(
    FullScreenPopUpDiffCallback()
) {

    private var messageId: String? = null

    /**
     * Exactly one row binds as activated at a time; it starts at 0, the first item.
     */
    private var activatedPosition: Int = 0

    private var volumeOn: Boolean = false

    /**
     * Both the old and the new row are rebound, so the old row redraws as inactive. For example,
     * moving from 0 to 2 rebinds rows 0 and 2, and passing the current position rebinds that one
     * row twice.
     */
    fun changePosition(activatedPosition: Int) {
        val previousPosition = this.activatedPosition
        this.activatedPosition = activatedPosition
        notifyItemChanged(previousPosition)
        notifyItemChanged(this.activatedPosition)
    }

    /**
     * Volume is one flag shared by all rows, so every bound row is refreshed to pick it up.
     */
    fun changeVolume(volumeOn: Boolean) {
        this.volumeOn = volumeOn
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Resets state to its defaults without notifying or touching the list, so later binds see no
     * message id, position 0 and volume off.
     */
    fun clear() {
        messageId = null
        activatedPosition = 0
        volumeOn = false
    }

    /**
     * The message id is stored before submitList so that any binds caused by the diff already
     * receive the new id.
     */
    fun setPreviewables(messageId: String, previewables: List<Previewable>) {
        this.messageId = messageId
        submitList(previewables)
    }

    fun setWebPage(messageId: String, webPage: WebPage) {
        setPreviewables(messageId, listOf(webPage))
    }

    class FullScreenPopUpDiffCallback : DiffUtil.ItemCallback<Previewable>() {

        /**
         * Row identity is the url alone; contents also compare width and height, so a size change
         * rebinds the row in place.
         */
        override fun areItemsTheSame(oldItem: Previewable, newItem: Previewable) =
            oldItem.url == newItem.url

        override fun areContentsTheSame(oldItem: Previewable, newItem: Previewable) =
            (oldItem.url == newItem.url) && (oldItem.width == newItem.width) && (oldItem.height == newItem.height)
    }

    override fun onBindViewHolder(holder: FullScreenPopUpViewHolder, position: Int) {
        holder.bind(
            messageId = messageId,
            previewableMedia = getItem(position),
            activated = activatedPosition == position,
            volumeOn = volumeOn
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullScreenPopUpViewHolder {
        return FullScreenPopUpViewHolder.newInstance(parent, clickListener)
    }
}
