package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the back button, the picker and the three edit texts. The seven text views passed in are
 * dropped and cannot be reached through this binding.
 */
public abstract class FragmentSettingUpdateAgeGender2Binding extends ViewDataBinding {
  @NonNull
  public final Button ageGenderEditBack;

  @NonNull
  public final NumberPicker ageGenderEditPicker;

  @NonNull
  public final EditText ageGenderEditText1;

  @NonNull
  public final EditText ageGenderEditText2;

  @NonNull
  public final EditText ageGenderEditText3;

  /**
   * No variable setter is declared, so this binding exposes views only and holds no bound data.
   */
  public FragmentSettingUpdateAgeGender2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button ageGenderEditBack, NumberPicker ageGenderEditPicker,
      EditText ageGenderEditText1, EditText ageGenderEditText2, EditText ageGenderEditText3,
      TextView ageGenderEditTitle, TextView ageGenderEditSubtitle,
      TextView ageGenderEditSelectedValue, TextView ageGenderEditLabel,
      TextView ageGenderEditUnitText, TextView ageGenderEditAgeText, TextView ageGenderEditInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageGenderEditBack = ageGenderEditBack;
    this.ageGenderEditPicker = ageGenderEditPicker;
    this.ageGenderEditText1 = ageGenderEditText1;
    this.ageGenderEditText2 = ageGenderEditText2;
    this.ageGenderEditText3 = ageGenderEditText3;
  }
}
