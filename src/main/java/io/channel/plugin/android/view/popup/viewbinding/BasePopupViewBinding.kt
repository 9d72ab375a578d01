/*
 * Lists the popup views that each layout binding must supply, giving bubble and full-screen
 * bindings one shared type.
 */
package io.channel.plugin.android.view.popup.viewbinding

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dordavel.channel.plugin.android.view.layout.AvatarLayout

interface BasePopupViewBinding {
  val buttonClose: View
  val avatarView: AvatarLayout
  val textPopupName: AppCompatTextView
  val textPopupTime: AppCompatTextView
  val layoutProfile: View
  val layoutLinkButtons: LinearLayout
  /**
   * Root popup view in both implementations.
   */
  val mainView: View
}
