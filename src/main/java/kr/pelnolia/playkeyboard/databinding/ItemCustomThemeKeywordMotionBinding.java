/*
 * Exposes the keyword_image ImageView and rv_keyword_motion RecyclerView of a keyword motion row
 * with its bindable KeywordMotionViewModel; the subclass finds both views by id and passes them
 * in.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.KeywordMotionViewModel;

/**
 * A keyword motion row: its image and its keyword list.
 */
public abstract class ItemCustomThemeKeywordMotionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView keywordImage;
  @NonNull
  public final RecyclerView rvKeywordMotion;

  /**
   * Written directly by the subclass's setVariable.
   */
  @Bindable
  public KeywordMotionViewModel listContent;

  protected ItemCustomThemeKeywordMotionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView keywordImage, RecyclerView rvKeywordMotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordImage = keywordImage;
    // Both views are final once stored here.
    this.rvKeywordMotion = rvKeywordMotion;
  }
}
