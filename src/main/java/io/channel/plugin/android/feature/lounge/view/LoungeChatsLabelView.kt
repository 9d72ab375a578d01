package io.channel.plugin.android.feature.lounge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeChatsLabelBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.setBold
import io.channel.plugin.android.extension.setTint

class LoungeChatsLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseView<ChViewLoungeChatsLabelBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChViewLoungeChatsLabelBinding {
        return ChViewLoungeChatsLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Branch order matters. Loading state 0 wins over any chat count, and a count of 0 or less
     * falls through to the plain title with a chevron.
     */
    fun setData(loadingState: Int, lastReadMessageId: Int, chatCount: Int) {
        when {
            loadingState == 0 -> {
                // A disabled view ignores taps, so the label's open-chats click does nothing here.
                isEnabled = false
                // The icon is hidden and the title is not bold.
                with(binding) {
                    chTextLoungeChatsLabel.run {
                        text = ResUtils.getString(context, "ch.lounge.card.chat_list.title")
                        setTextColor(ResUtils.getColor(context, R.color.ch_txt_black_dark))
                        setBold(false)
                    }
                    chIconLoungeChatsLabel.visibility = GONE
                }
            }

            chatCount > 0 -> {
                // Shows a bold unread text with a red dot icon.
                isEnabled = true
                with(binding) {
                    chTextLoungeChatsLabel.run {
                        text = ResUtils.getString(context, "ch.lounge.card.chat_list.unread_count").format(lastReadMessageId)
                        setTextColor(ResUtils.getColor(context, R.color.ch_txt_black_darkest))
                        setBold(true)
                    }
                    chIconLoungeChatsLabel.run {
                        visibility = VISIBLE
                        setImageResource(R.drawable.ch_icon_dot)
                        setTint(ResUtils.getColor(context, R.color.ch_bgtxt_red_normal))
                    }
                }
            }

            else -> {
                // Shows the bold title with a chevron icon tinted like the text.
                isEnabled = true
                with(binding) {
                    chTextLoungeChatsLabel.run {
                        text = ResUtils.getString(context, "ch.lounge.card.chat_list.title")
                        setTextColor(ResUtils.getColor(context, R.color.ch_txt_black_dark))
                        setBold(true)
                    }
                    chIconLoungeChatsLabel.run {
                        visibility = VISIBLE
                        setImageResource(R.drawable.ch_icon_chevron_right)
                        setTint(ResUtils.getColor(context, R.color.ch_txt_black_dark))
                    }
                }
            }
        }
    }
}
