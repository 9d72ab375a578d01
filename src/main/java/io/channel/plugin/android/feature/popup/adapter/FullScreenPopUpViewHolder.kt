/*
 * Holds one full-screen pop-up row and delegates all drawing to the root view of the inflated
 * binding. newInstance inflates with attachToRoot false, because RecyclerView attaches item views
 * itself. bind forwards the adapter's state and the click listener, always with showExit false.
 * onRecycled resets the root view before the holder is reused.
 */
package io.channel.plugin.android.feature.popup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordavel.channel.plugin.android.databinding.ChHolderFullScreenPopUpBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable

import io.channel.plugin.android.base.view.BaseViewHolder

internal class FullScreenPopUpViewHolder(
    itemView: ChHolderFullScreenPopUpBinding,
    private val listener: () -> Unit
) : BaseViewHolder<ChHolderFullScreenPopUpBinding>(itemView) {

    companion object {

        fun newInstance(parent: ViewGroup, clickListener: () -> Unit) =
            FullScreenPopUpViewHolder(
                ChHolderFullScreenPopUpBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ), clickListener
            )
    }

    override fun onRecycled() {
        binding.root.reset()
    }

    /**
     * messageId may be null when the adapter has not been given one yet or after its clear.
     */
    fun bind(messageId: String?, previewableMedia: Previewable, activated: Boolean, volumeOn: Boolean) {
        binding.root.bind(
            messageId = messageId,
            previewableMedia = previewableMedia,
            activated = activated,
            volumeOn = volumeOn,
            showExit = false,
            listener = listener
        )
    }
}
