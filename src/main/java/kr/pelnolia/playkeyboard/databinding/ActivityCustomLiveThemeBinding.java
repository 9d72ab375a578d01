/*
 * Holds direct references to the three id-bearing views of the live-theme customise layout, so
 * callers reach them without looking them up by id. The subclass that maps the inflated layout
 * fills them once through the constructor.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The live-theme customise screen: the settings list, the reset button and the field that opens the keyboard.
 */
public abstract class ActivityCustomLiveThemeBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView rvMakeMyTheme;

  @NonNull
  public final TextView textView;

  /**
   * Stores the views it is given as they are; the binding component, root and local field count go
   * on unchanged to ViewDataBinding.
   */
  public ActivityCustomLiveThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, RecyclerView rvMakeMyTheme, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.rvMakeMyTheme = rvMakeMyTheme;
    this.textView = textView;
  }
}
