/*
 * Exposes the keyboard-enable layout's guide ImageView and action Button as final fields. The
 * constructor sets them once, from views already found in the layout, so callers reach them
 * without looking them up by id.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The keyboard-enable step: a guide image and the action button.
 */
public abstract class ActivityKeyboardEnableBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  public ActivityKeyboardEnableBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
  }
}
