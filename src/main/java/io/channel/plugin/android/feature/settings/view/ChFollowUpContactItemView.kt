/*
 * A row view showing one follow-up contact entry as a key and a value. Each property setter stores
 * what it is given and writes it into its own text view.
 */
package io.channel.plugin.android.feature.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.databinding.ChViewFollowUpContactItemBinding

import io.channel.plugin.android.base.view.BaseView

internal class ChFollowUpContactItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : BaseView<ChViewFollowUpContactItemBinding>(
    context, attributeSet, defStyle
) {
    /**
     * attachToRoot is true, so the layout's views are added directly under this view.
     */
    override fun initBinding() = ChViewFollowUpContactItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    var key: String? = null
        set(value) {
            field = value
            binding.chTextFollowUpContactEntryKey.text = value
        }

    var value: String? = null
        set(value) {
            field = value
            binding.chTextFollowUpContactEntryValue.text = value
        }

}
