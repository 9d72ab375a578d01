/*
 * Exposes the single button text view of a one-click download item, stored after ViewDataBinding
 * has taken the binding component, root and local field count.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMyThemeOneClickDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonText;

  public ItemMyThemeOneClickDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
  }
}
