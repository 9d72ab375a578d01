/*
 * Holds the send-gift dialog's view handles: the close text, the send button, the gift image and
 * the message text. The subclass constructor assigns them once. No bindable variables are
 * declared, so nothing here is driven by data.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class DialogSendGiftBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView messageText;

  /**
   * The subclass passes the views already cast, in this parameter order. _localFieldCount sets how
   * many observable fields the base class tracks.
   */
  public DialogSendGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, Button sendButton, MaterialCardView contentCardView, ImageView giftImage,
      TextView messageText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.sendButton = sendButton;
    this.giftImage = giftImage;
    this.messageText = messageText;
  }
}
