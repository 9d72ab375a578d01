/*
 * Declares a binding for one recommended-theme list item. It holds six view references found in
 * the item_theme_recommend layout and one bindable ThemeRecommendViewModel slot. The static
 * inflate and bind methods all end in ViewDataBinding, which builds the concrete subclass for that
 * layout. Callers then hand the model to setListContent, which the subclass turns into badge
 * visibility and title text.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel;

public abstract class ItemThemeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardPreviewTheme;

  @NonNull
  public final ConstraintLayout clThemeRecommend;

  @NonNull
  public final ImageView ivPreviewTheme;

  @NonNull
  public final TextView tvBoughtThemeBadge;

  @NonNull
  public final TextView tvEventThemeBadge;

  @NonNull
  public final TextView tvTitleTheme;

  @Bindable
  public ThemeRecommendViewModel mListContent;

  /**
   * Takes views the subclass has already located; _localFieldCount tells the base class how many
   * observable fields it must watch.
   */
  public ItemThemeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardPreviewTheme, ConstraintLayout clThemeRecommend, ImageView ivPreviewTheme,
      TextView tvBoughtThemeBadge, TextView tvEventThemeBadge, TextView tvTitleTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPreviewTheme = cardPreviewTheme;
    this.clThemeRecommend = clThemeRecommend;
    this.ivPreviewTheme = ivPreviewTheme;
    this.tvBoughtThemeBadge = tvBoughtThemeBadge;
    this.tvEventThemeBadge = tvEventThemeBadge;
    this.tvTitleTheme = tvTitleTheme;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so the views change on
   * the next binding pass and not inside this call.
   */
  public abstract void setListContent(@Nullable ThemeRecommendViewModel listContent);

  @Nullable
  public ThemeRecommendViewModel getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemThemeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component, so the default binding component applies; with attachToRoot false
    // the root only supplies layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemThemeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument component overload below, so the view is created without a
    // parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemThemeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_theme_recommend and returns the binding tied to it; the type argument
    // fixes the cast target.
    return ViewDataBinding.<ItemThemeRecommendBinding>inflateInternal(inflater, R.layout.item_theme_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemThemeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThemeRecommendBinding>inflateInternal(inflater, R.layout.item_theme_recommend, null, false, component);
  }

  public static ItemThemeRecommendBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemThemeRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an already inflated view; the cast assumes the view's
    // layout is item_theme_recommend.
    return (ItemThemeRecommendBinding)bind(component, view, R.layout.item_theme_recommend);
  }
}
