package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendAdViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

/**
 * Binding for R.layout.item_theme_recommend_ad: the ad container and its why-ads label, with the ad row (listContent) and the menu view that shows it (context).
 */
public abstract class ItemThemeRecommendAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdReason;

  @NonNull
  public final FrameLayout viewContainerAd;

  @Bindable
  public ThemeRecommendAdViewModel mListContent;

  @Bindable
  public View mContext;

  public ItemThemeRecommendAdBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAdReason, FrameLayout viewContainerAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdReason = tvAdReason;
    this.viewContainerAd = viewContainerAd;
  }

  public abstract void setListContent(@Nullable ThemeRecommendAdViewModel listContent);

  @Nullable
  public ThemeRecommendAdViewModel getListContent() {
    return mListContent;
  }

  public abstract void setContext(@Nullable View context);

  @Nullable
  public View getContext() {
    return mContext;
  }

  @NonNull
  public static ItemThemeRecommendAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemThemeRecommendAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemThemeRecommendAdBinding>inflateInternal(inflater, R.layout.item_theme_recommend_ad, root, attachToRoot, component);
  }

  public static ItemThemeRecommendAdBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemThemeRecommendAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemThemeRecommendAdBinding)bind(component, view, R.layout.item_theme_recommend_ad);
  }
}
