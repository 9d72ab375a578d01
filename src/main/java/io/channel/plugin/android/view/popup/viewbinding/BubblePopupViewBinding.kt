/*
 * Wraps the generated bubble push binding behind BasePopupViewBinding; each property is a getter
 * that forwards to one view of the wrapped binding, so nothing is cached and no state is added.
 */
package io.channel.plugin.android.view.popup.viewbinding

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushBubbleBinding
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout

/**
 * The binding is passed in already built; this class never inflates it.
 */
class BubblePopupViewBinding (
  private val binding: ChPluginViewPushBubbleBinding
) : BasePopupViewBinding {
  override val buttonClose: View
    get() = binding.chButtonPopUpClose

  override val avatarView: AvatarLayout
    get() = binding.chAvatarPopUp

  override val textPopupName: AppCompatTextView
    get() = binding.chTextPopUpName

  override val textPopupTime: AppCompatTextView
    get() = binding.chTextPopUpTime

  override val layoutProfile: View
    get() = binding.chLayoutPopupProfileContentLayout

  override val layoutLinkButtons: LinearLayout
    get() = binding.chLayoutPopUpLinkButtons

  override val mainView: View
    get() = binding.chRootPopUp
}
