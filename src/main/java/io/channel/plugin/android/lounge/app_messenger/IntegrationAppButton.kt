/*
 * A clickable button for one contact integration. Setting item picks an image view by contact
 * type, shows it, hands it to setIcon and sets the name text. A click passes the stored listener
 * to the item's doAction. Detaching clears the messenger image's Glide request.
 */
package io.channel.plugin.android.lounge.app_messenger

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChPluginViewIntegrationAppButtonBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.rest.AppMessenger

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.ifTrue

internal class IntegrationAppButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : BaseView<ChPluginViewIntegrationAppButtonBinding>(
    context, attributeSet, defStyle
) {
    override fun initBinding() = ChPluginViewIntegrationAppButtonBinding
        .inflate(LayoutInflater.from(context), this, true)

    var item: Contact? = null
        set(value) {
            field = value

            // For a null item no image is chosen or shown, but the name text below is still set,
            // to null.
            value?.run {
                // AppMessenger items use the messenger image view, and any other contact uses the
                // other-app one.
                val integrationAppImageView = (value is AppMessenger).ifTrue(
                    binding.chImageIntegrationMessengerApp,
                    binding.chImageIntegrationAnotherApp
                )

                integrationAppImageView.visibility = View.VISIBLE
                setIcon(integrationAppImageView)
            }

            binding.chTextIntegrationAppName.text = value?.title
        }

    var listener: OnIntegrationClickListener? = null

    init {
        binding.root.setOnClickListener {
            // Does nothing while item is null; listener may itself be null when passed on.
            item?.doAction(listener)
        }
    }

    override fun onDetachedFromWindow() {
        GlideManager.with(context).clear(binding.chImageIntegrationMessengerApp)
        super.onDetachedFromWindow()
    }

}
