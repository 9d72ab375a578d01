package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * layout activity_setting_sticker_detail; no view or variable of it is read by code.
 */
public abstract class ActivitySettingStickerDetailBinding extends ViewDataBinding {
  protected ActivitySettingStickerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
