/*
 * Holds this layout's bottom text view, which the subclass supplies after view lookup. No bindable
 * variable is declared here.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBrandThemeParticipateBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  public ItemBrandThemeParticipateBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
  }
}
