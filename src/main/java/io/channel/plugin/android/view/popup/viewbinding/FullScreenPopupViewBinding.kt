/*
 * Wraps the generated full-screen push binding behind BasePopupViewBinding; each getter forwards
 * to a view with the same field name the bubble wrapper reads, so both layouts answer the same
 * interface.
 */
package io.channel.plugin.android.view.popup.viewbinding

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushFullScreenBinding
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout

/**
 * Holds only the binding; each property access reads its view from the binding again.
 */
class FullScreenPopupViewBinding(
  private val binding: ChPluginViewPushFullScreenBinding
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
