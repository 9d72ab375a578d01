/*
 * Base for popup views that show one incoming chat message with its sender's profile, link buttons
 * and subclass content. show clears the previous message and records its chat id. It then fills
 * the profile and link buttons and runs the subclass hooks onShow, handleOnSetFileRow and
 * handleOnSetContentLayout in that order. It may sound an alarm, then makes the view visible.
 * Subclasses must call init to wire the click handlers.
 */
package io.channel.plugin.android.view.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.enumerate.ButtonColor
import com.dordavel.channel.plugin.android.enumerate.LinkType
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.model.rest.Button
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.selector.ProfileSelector
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.util.AlarmCenter
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.TimeUtils
import com.dordavel.channel.plugin.android.util.UriUtils
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.view.popup.viewbinding.BasePopupViewBinding

import java.util.Locale

abstract class BasePopupView<T: ViewBinding> @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseView<T>(context, attrs, defStyleAttr) {

  companion object {
    /**
     * Missing sizes, a non-positive height or a portrait shape give "1:1", and wider than 16:9 is
     * capped at "16:9". Otherwise the raw sizes are kept, so 1200x900 (ratio 1.33) gives
     * "1200:900". Locale.ENGLISH keeps the digits ASCII.
     */
    @JvmStatic
    fun getRatio(width: Int?, height: Int?): String {
      return if (width == null || height == null || height <= 0) {
        "1:1"
      } else {
        val ratio = width.toFloat() / height
        when {
          ratio < 1 -> "1:1"
          ratio > 16f/9 -> "16:9"
          else -> String.format(Locale.ENGLISH, "%d:%d", width, height)
        }
      }
    }

    // Videos are ordered before other files
    val fileComparator: Comparator<File?> = Comparator { file1: File?, file2: File? ->
      if ((file1 != null && file1.isImage && file2 != null && file2.isImage) ||
        (file1 != null && file1.isVideo && file2 != null && file2.isVideo)) {
        0
      } else {
        // A video sorts before a non-video. Two images, two videos, or an image paired with
        // another non-video compare equal.
        if (file1 != null && file1.isVideo) -1 else if (file2 != null && file2.isVideo) 1 else 0
      }
    }
  }

  abstract val popupBinding: BasePopupViewBinding
  abstract val onPopupClickListener: OnPopupClickListener?
  abstract fun onClear()
  abstract fun onShow(message: Message)
  abstract fun handleOnSetProfile(message: Message)
  abstract fun handleOnSetFileRow(message: Message)
  abstract fun handleOnSetContentLayout(message: Message)
  override val bindingLifecycle: BindingLifecycle
    get() = BindingLifecycle.VIEW

  /**
   * Set by show and cleared by reset, so a click only reaches the listener while a message is
   * shown.
   */
  private var chatId: String? = null

  open fun init() {
    popupBinding.mainView.setOnClickListener { onPopupClick() }
    popupBinding.buttonClose.setOnClickListener { closePopup() }
  }

  /**
   * hide runs even without a chat id, so a click still dismisses the popup.
   */
  fun onPopupClick() {
    chatId?.let {
      onPopupClickListener?.onPopupClick(it)
    }
    hide()
  }

  fun reset() {
    chatId = null
    popupBinding.layoutLinkButtons.removeAllViews()
    onClear()
  }

  fun show(message: Message) {
    // Clears the old buttons and subclass content first, since setLinkButtons only appends views.
    reset()

    chatId = message.chatId

    setProfile(message)
    setLinkButtons(message.buttons ?: emptyList(), message.marketing)

    onShow(message)

    handleOnSetFileRow(message)
    handleOnSetContentLayout(message)

    // The alarm only sounds when the popup alarm preference is enabled.
    if (PrefSupervisor.isEnabledPopupAlarm(context)) {
      AlarmCenter.alarm(context)
    }

    visibility = VISIBLE
  }

  fun hide() {
    reset()
    visibility = GONE
  }

  private fun setLinkButtons(
    linkButtons: List<Button>,
    marketing: Marketing?
  ) {
    // The container is hidden when the message has no buttons, so an empty row takes no space.
    with (popupBinding.layoutLinkButtons) {
      if (linkButtons.isNotEmpty()) {
        visibility = VISIBLE
      } else {
        visibility = GONE
      }

      for (button in linkButtons) {
        val buttonView = PopupLinkButtonView(this@BasePopupView.context).also { linkButtonView ->
          linkButtonView.setText(button.title)
          linkButtonView.setPopupButtonColor(ButtonColor.fromString(button.colorVariant))
          linkButtonView.setOnClickListener {
            // A mailto or tel URL has its scheme prefix cut off before opening email or a call.
            // Any other URL is opened as a URL link action.
            button.url?.let {
              if (UriUtils.isMailToUri(it)) {
                Executor.openEmail(
                  linkButtonView.context,
                  it.substring("mailto:".length)
                )
              } else if (UriUtils.isTelUri(it)) {
                Executor.openCall(
                  linkButtonView.context,
                  it.substring("tel:".length)
                )
              } else {
                Executor.executeLinkAction(
                  linkButtonView.context,
                  it,
                  LinkType.URL,
                )
              }
            }
            // This runs even when the URL is null, so the click is still reported and the popup
            // still closes.
            MarketingAction.sendClickEvent(marketing, button.url)
            closePopup()
          }
        }

        // Each button gets the same layout weight of 1.
        addView(
          buttonView,
          LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
          )
        )
      }
    }
  }

  private fun setProfile(message: Message) {
    val profile = ProfileSelector.getProfile(message.personType, message.personId)

    with (popupBinding) {
      avatarView.set(profile)
      // A sender with no profile is shown under the unknown-name text.
      textPopupName.text = profile?.name ?: ResUtils.getUnknown()
      textPopupTime.text = TimeUtils.getTime(message.createdAt)
    }

    handleOnSetProfile(message)
  }

  fun closePopup() {
    // Clears the stored popup message and reports the close before hide resets this view.
    PopupStore.get().popupMessage.set(null)
    UserAction.closePopUp()
    hide()
  }
}
