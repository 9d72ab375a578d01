/*
 * Abstract holder for the migration screen's progress bar. A generated subclass finds the bar by
 * id and passes it in, and the constructor assigns it once; the field is final, so it never
 * changes afterwards.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The migration screen: a message and the step progress bar.
 */
public abstract class ActivityMigrationLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  public ActivityMigrationLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
