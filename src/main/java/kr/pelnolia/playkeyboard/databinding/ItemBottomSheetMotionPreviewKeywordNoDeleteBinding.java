/*
 * Holds the preview keyword text view and the bindable string that the subclass copies into it on
 * each binding pass.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBottomSheetMotionPreviewKeywordNoDeleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView previewKeywordText;

  /**
   * Changed only through the subclass's setVariable, which flags it dirty and schedules a rebind.
   */
  @Bindable
  public String mPreviewKeyword;

  public ItemBottomSheetMotionPreviewKeywordNoDeleteBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView previewKeywordText, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewKeywordText = previewKeywordText;
  }
}
