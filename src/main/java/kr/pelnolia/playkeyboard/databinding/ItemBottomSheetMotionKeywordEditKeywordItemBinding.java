/*
 * Holds the views of a keyword row (its text view and constraint layout) and the bindable keyword
 * string. The subclass copies that string into the text view on each binding pass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBottomSheetMotionKeywordEditKeywordItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout keywordLayout;

  @NonNull
  public final TextView keywordText;

  /**
   * Assigned only through the subclass's setVariable, which also marks it dirty so that the next
   * pass writes it into keywordText.
   */
  @Bindable
  public String mKeyword;

  public ItemBottomSheetMotionKeywordEditKeywordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView keywordIcon, TextView keywordText,
      ConstraintLayout keywordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordLayout = keywordLayout;
    this.keywordText = keywordText;
  }
}
