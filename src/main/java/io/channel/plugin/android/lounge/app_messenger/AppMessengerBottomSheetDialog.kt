/*
 * Bottom sheet listing contact integrations. Construction inflates the layout and passes the click
 * listener and contacts to the integration view. It also wires the button so that it dismisses the
 * sheet.
 */
package io.channel.plugin.android.lounge.app_messenger

import android.content.Context
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetAppMessengerBinding
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog

class AppMessengerBottomSheetDialog(
    context: Context,
    listener: OnIntegrationClickListener?,
    list: List<Contact>?
) : BaseBottomSheetDialog(context) {

    private val binding = ChDialogBottomSheetAppMessengerBinding
        .inflate(LayoutInflater.from(context))

    init {
        addContentView(binding.root)
        binding.chViewDialogAppMessengerIntegration.apply {
            // The listener may be null and is passed on unchanged.
            setItemClickListener(listener)
            // A null list is passed on as empty, so the sheet still opens with no entries.
            setAppMessengers(list.orEmpty())
        }
        binding.chButtonDialogAppMessenger.setOnClickListener {
            cancel()
        }
    }
}
