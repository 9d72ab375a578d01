/*
 * Declares a binding for the error row of the theme recommendation list. It holds the clThemeError
 * container, the ivError image and the tvError text from item_theme_recommend_error, plus a
 * bindable ErrorViewModel. The inflate and bind methods hand the layout id to ViewDataBinding,
 * which returns the concrete subclass; setListContent then supplies the message text.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ErrorViewModel;

public abstract class ItemThemeRecommendErrorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clThemeError;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  /**
   * Set by the subclass's setListContent, which also marks it dirty for the next pass.
   */
  @Bindable
  public ErrorViewModel mListContent;

  public ItemThemeRecommendErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clThemeError, ImageView ivError, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clThemeError = clThemeError;
    this.ivError = ivError;
    this.tvError = tvError;
  }

  /**
   * The model is applied on the next binding pass, not during this call.
   */
  public abstract void setListContent(@Nullable ErrorViewModel listContent);

  @Nullable
  public ErrorViewModel getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemThemeRecommendErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemThemeRecommendErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument component overload, so the view is created without a parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemThemeRecommendErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_theme_recommend_error with the given root and attach flag.
    return ViewDataBinding.<ItemThemeRecommendErrorBinding>inflateInternal(inflater, R.layout.item_theme_recommend_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemThemeRecommendErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThemeRecommendErrorBinding>inflateInternal(inflater, R.layout.item_theme_recommend_error, null, false, component);
  }

  public static ItemThemeRecommendErrorBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemThemeRecommendErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for the view; the cast assumes the view was inflated from
    // item_theme_recommend_error.
    return (ItemThemeRecommendErrorBinding)bind(component, view, R.layout.item_theme_recommend_error);
  }
}
