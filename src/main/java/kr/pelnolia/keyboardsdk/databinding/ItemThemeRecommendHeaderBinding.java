/*
 * Declares a binding for the header row of the theme recommendation list. It holds a container,
 * five image views and a title text view from item_theme_recommend_header, plus a bindable
 * ThemeRecommendHeaderViewModel. Static inflate and bind calls end in ViewDataBinding, which
 * builds the concrete subclass. setListContent later drives the title and which icons are visible.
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
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendHeaderViewModel;

public abstract class ItemThemeRecommendHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clThemeHeader;

  @NonNull
  public final ImageView ivInquiry;

  @NonNull
  public final ImageView ivMyTheme;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final TextView tvTodayTheme;

  @Bindable
  public ThemeRecommendHeaderViewModel mListContent;

  /**
   * Stores the views the subclass located; _localFieldCount goes to the base class for
   * observable-field tracking.
   */
  public ItemThemeRecommendHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clThemeHeader, ImageView ivInquiry,
      ImageView ivMyTheme, ImageView ivRefresh, ImageView ivSetting, ImageView ivStore,
      TextView tvTodayTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clThemeHeader = clThemeHeader;
    this.ivInquiry = ivInquiry;
    this.ivMyTheme = ivMyTheme;
    this.ivRefresh = ivRefresh;
    this.ivSetting = ivSetting;
    this.ivStore = ivStore;
    this.tvTodayTheme = tvTodayTheme;
  }

  /**
   * The views update on the next binding pass, not inside this call.
   */
  public abstract void setListContent(@Nullable ThemeRecommendHeaderViewModel listContent);

  @Nullable
  public ThemeRecommendHeaderViewModel getListContent() {
    return mListContent;
  }

  @NonNull
  public static ItemThemeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component selects the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemThemeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument component overload, so the header is inflated with no parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemThemeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_theme_recommend_header and returns its binding.
    return ViewDataBinding.<ItemThemeRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_theme_recommend_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemThemeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThemeRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_theme_recommend_header, null, false, component);
  }

  public static ItemThemeRecommendHeaderBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemThemeRecommendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for the view; the cast assumes the view was inflated from
    // item_theme_recommend_header.
    return (ItemThemeRecommendHeaderBinding)bind(component, view, R.layout.item_theme_recommend_header);
  }
}
