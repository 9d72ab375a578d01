package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The row leading from the word suggestions to the language settings. Only its root, goLanguageLayout, is kept.
 */
public abstract class ItemManageWordsSuggestionsGoLaunguageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout goLanguageLayout;

  protected ItemManageWordsSuggestionsGoLaunguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicatorView, RelativeLayout goLanguageLayout, ConstraintLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goLanguageLayout = goLanguageLayout;
  }
}
