/*
 * Abstract holder exposing the initialize screen's single TextView. The subclass locates it by id
 * and passes it in, the constructor assigns it once, and the final field cannot be swapped later.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The my-theme initialize screen: the tutorial-finish text that fades in.
 */
public abstract class ActivityMyThemeInitializeBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTutorialFinish;

  public ActivityMyThemeInitializeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textTutorialFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTutorialFinish = textTutorialFinish;
  }
}
