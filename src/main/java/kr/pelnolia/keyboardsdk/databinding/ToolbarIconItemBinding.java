package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;

/**
 * Binding for R.layout.toolbar_icon_item: one toolbar icon cell, holding its ToolbarIcon as listContent.
 */
public abstract class ToolbarIconItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toolbarIconImg;

  @Bindable
  public ToolbarIcon mListContent;

  public ToolbarIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView toolbarIconImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarIconImg = toolbarIconImg;
  }

  public abstract void setListContent(@Nullable ToolbarIcon listContent);

  @Nullable
  public ToolbarIcon getListContent() {
    return mListContent;
  }

  @NonNull
  public static ToolbarIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ToolbarIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarIconItemBinding>inflateInternal(inflater, R.layout.toolbar_icon_item, root, attachToRoot, component);
  }

  public static ToolbarIconItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ToolbarIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarIconItemBinding)bind(component, view, R.layout.toolbar_icon_item);
  }
}
