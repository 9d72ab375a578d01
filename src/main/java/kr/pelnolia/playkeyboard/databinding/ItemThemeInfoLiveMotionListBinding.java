/*
 * Declares a list item holding one motion image and a bindable MotionKeyword; the subclass
 * supplies the image view through the constructor and assigns the keyword.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.MotionKeyword;

public abstract class ItemThemeInfoLiveMotionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView motionImage;

  /**
   * Holds the keyword assigned for this item; it stays null until set.
   */
  @Bindable
  public MotionKeyword mKeyword;

  public ItemThemeInfoLiveMotionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView motionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motionImage = motionImage;
  }
}
