/*
 * Abstract binding for a word-suggestion data row. It holds three views, one for each install
 * state, plus the bindable data set whose status decides which of them is shown. The concrete
 * subclass stores the set through setDataSet and reads it when binding.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_manage_words_suggestions_data and the dataSet it shows.
 */
public abstract class ItemManageWordsSuggestionsDataBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View uninstalledLayout;

  @NonNull
  public final android.view.View installedLayout;

  @NonNull
  public final android.view.View installingLayout;

  /**
   * Bindable data set. It is null until setDataSet is called, and getDataSet returns it exactly as
   * stored.
   */
  @Bindable
  protected kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSetRealmImpl mDataSet;

  @Nullable
  public kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSetRealmImpl getDataSet() {
    return mDataSet;
  }

  public abstract void setDataSet(@Nullable kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSetRealmImpl dataSet);

  /**
   * The three views are set once here and never reassigned, so the subclass must pass them in the
   * order uninstalled, installed, installing.
   */
  protected ItemManageWordsSuggestionsDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View uninstalledLayout, android.view.View installedLayout, android.view.View installingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uninstalledLayout = uninstalledLayout;
    this.installedLayout = installedLayout;
    this.installingLayout = installingLayout;
  }
}
