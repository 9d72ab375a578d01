/*
 * Exposes the keyword list RecyclerView and a bindable keywords object for this layout. The
 * subclass supplies the located view.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionKeywords;

public abstract class ItemBottomSheetMotionKeywordEditKeywordsBinding extends ViewDataBinding {
  /**
   * Assigned through the subclass's setVariable. Nothing shown here reads it into the list.
   */
  @Bindable
  public BottomSheetLiveThemeMotionKeywords mKeywords;

  @NonNull
  public final RecyclerView keywordList;

  public ItemBottomSheetMotionKeywordEditKeywordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView keywordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordList = keywordList;
  }
}
