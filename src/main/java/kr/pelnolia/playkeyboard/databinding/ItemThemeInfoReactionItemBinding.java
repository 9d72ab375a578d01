/*
 * Declares the three views of one reaction cell, the cl_reaction LinearLayout and the count and
 * name TextViews, with the ReactionItemViewModel bound to it; the subclass supplies the views and
 * implements setViewModel, and getViewModel returns the last stored model or null.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionItemViewModel;

/**
 * One reaction cell: its name and count.
 */
public abstract class ItemThemeInfoReactionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clReaction;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected ReactionItemViewModel mViewModel;

  protected ItemThemeInfoReactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clReaction, TextView countText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReaction = clReaction;
    this.countText = countText;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable ReactionItemViewModel viewModel);

  @Nullable
  public ReactionItemViewModel getViewModel() {
    return mViewModel;
  }
}
