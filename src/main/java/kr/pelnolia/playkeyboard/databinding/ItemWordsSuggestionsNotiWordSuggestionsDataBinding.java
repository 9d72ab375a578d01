/*
 * Declares the base binding for the word-suggestions row; it exposes no views or variables and
 * only forwards the binding component, the root and the local field count.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_words_suggestions_noti_word_suggestions_data.
 */
public abstract class ItemWordsSuggestionsNotiWordSuggestionsDataBinding extends ViewDataBinding {
  protected ItemWordsSuggestionsNotiWordSuggestionsDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
