/*
 * Base binding for a form layout with a save button, a NumberPicker and three EditText fields kept
 * as final fields; the subclass passes these along with seven TextViews in one positional
 * constructor call.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingUpdateAgeGender2Binding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final NumberPicker agePicker;

  @NonNull
  public final EditText firstField;

  @NonNull
  public final EditText secondField;

  @NonNull
  public final EditText thirdField;

  /**
   * Parameters are positional and several share a type (three EditTexts, seven TextViews), so a
   * reordered call still compiles but assigns the wrong views.
   */
  public FragmentSettingUpdateAgeGender2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button saveButton, NumberPicker agePicker,
      EditText firstField, EditText secondField, EditText thirdField,
      TextView ageGenderEditTitle, TextView ageGenderEditSubtitle,
      TextView ageGenderEditSelectedValue, TextView ageGenderEditLabel,
      TextView ageGenderEditUnitText, TextView ageGenderEditAgeText, TextView ageGenderEditInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.agePicker = agePicker;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
  }
}
