/*
 * Base binding for a layout with an icon, a formatted text view and two buttons, plus one bindable
 * String variable whose value a subclass formats into that text view.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingUpdateAgeGender1Binding extends ViewDataBinding {
  /**
   * Set through setAgeGenderText, which also marks the binding dirty; assigning this field
   * directly sets no dirty bit and so triggers no rebind.
   */
  @Bindable
  public String mAgeGenderText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView ageGenderText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  public FragmentSettingUpdateAgeGender1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button confirmButton,
      ImageView iconImage, TextView ageGenderEditCancel, TextView ageGenderEditInfo,
      TextView ageGenderEditSubtitle, TextView ageGenderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.ageGenderText = ageGenderText;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted.
   */
  public abstract void setAgeGenderText(@Nullable String ageGenderText);
}
