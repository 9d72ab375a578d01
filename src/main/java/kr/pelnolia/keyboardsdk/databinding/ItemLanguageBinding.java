/*
 * Data-binding base for the item_language layout, exposing its check icon and language text views
 * and one bindable TranslationLanguageEntity variable. Every static inflate and bind factory
 * funnels into ViewDataBinding.inflateInternal or bind with R.layout.item_language and casts the
 * result to this type. Subclasses supply setTranslationEntity, which stores the entity in the
 * field that getTranslationEntity reads.
 */
package kr.pelnolia.keyboardsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.R;
import kr.pelnolia.keyboardsdk.ui.keyboard.translation.TranslationLanguageEntity;

public abstract class ItemLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView languageTextView;

  /**
   * Held here so the getter works for any subclass, and the setter implementation assigns it.
   */
  @Bindable
  public TranslationLanguageEntity mTranslationEntity;

  /**
   * The views are passed in already resolved, so both final fields are set once at construction.
   */
  public ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImageView, TextView languageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImageView = checkImageView;
    this.languageTextView = languageTextView;
  }

  public abstract void setTranslationEntity(@Nullable TranslationLanguageEntity translationEntity);

  @Nullable
  public TranslationLanguageEntity getTranslationEntity() {
    return mTranslationEntity;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // reading the mapper makes sure DataBindingUtil is initialised
    // No binding component is passed on.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Uses no parent: root is null and attachToRoot is false, so the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, layout parameters from a parent are not applied to the inflated view.
    return (ItemLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_language, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the same layout id, so callers receive the same
    // binding type.
    return (ItemLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated item_language view, passing a null binding component.
   */
  public static ItemLanguageBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
  }
}
