/*
 * Abstract binding for the footer row that exposes its ProgressBar as a final field. The concrete
 * subclass passes that bar in once, at construction.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The loading footer row of a paged list.
 */
public abstract class ItemLoadingRecyclerFooterBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The progress bar is assigned once here and never reassigned afterwards.
   */
  protected ItemLoadingRecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
