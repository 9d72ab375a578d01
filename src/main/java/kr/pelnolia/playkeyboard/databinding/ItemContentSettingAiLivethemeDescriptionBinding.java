/*
 * Abstract base for a live theme description row binding. Of the views its constructor receives,
 * it keeps only the description text as a field, and it declares no bindable variable.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemContentSettingAiLivethemeDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionView;

  public ItemContentSettingAiLivethemeDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView livethemePreviewIcon1, ImageView livethemePreviewIcon2,
      TextView descriptionView, TextView descriptionViewSub, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
  }
}
