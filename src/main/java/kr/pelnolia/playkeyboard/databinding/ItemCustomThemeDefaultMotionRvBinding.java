/*
 * Exposes the motion_image ImageView of one motion cell; no bindable variable is declared.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One motion in a custom theme default motion row.
 */
public abstract class ItemCustomThemeDefaultMotionRvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView motionImage;

  protected ItemCustomThemeDefaultMotionRvBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView motionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes slot 1 of its binding array here.
    this.motionImage = motionImage;
  }
}
