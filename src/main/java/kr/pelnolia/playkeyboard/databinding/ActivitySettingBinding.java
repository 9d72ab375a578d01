/*
 * Abstract holder for four views of the settings layout, each final and set once by the
 * constructor.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_setting.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvHeader;

  /**
   * tvHeader and titleText are adjacent TextView parameters, so swapping them at a call site
   * compiles and binds the wrong view.
   */
  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Typed as a plain View, so layout-specific methods need a cast.
   */
  @NonNull
  public final android.view.View contentLayout;

  @NonNull
  public final android.widget.EditText editText;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHeader, android.widget.TextView titleText, android.view.View contentLayout, android.widget.EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.editText = editText;
  }
}
