/*
 * Holds typed references to the user registration screen's views: an age NumberPicker and a
 * DatePicker, the gender and birth panels with their labels and confirm buttons, a name field, a
 * profile image and a title. A subclass looks the views up and passes them to the constructor,
 * which only stores them in final fields, so each reference stays fixed for the binding's life.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Registration: profile image, title, nickname input, gender and birth panels.
 */
public abstract class ActivityUserRegisterBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker agePicker;

  @NonNull
  public final TextView birthLabel;

  @NonNull
  public final LinearLayout birthLayout;

  @NonNull
  public final Button btnPutBirth;

  /**
   * Kept apart from btnPutBirth; the two buttons come from slots 9 and 11 of the implementation's
   * table.
   */
  @NonNull
  public final Button btnPutBirthGender;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters run alphabetically by field name, not in layout order, so
   * ActivityUserRegisterBindingImpl must pass each view at the matching position: agePicker is its
   * slot 5 and titleText its slot 2.
   */
  public ActivityUserRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, NumberPicker agePicker, TextView birthLabel, LinearLayout birthLayout, Button btnPutBirth, Button btnPutBirthGender, DatePicker datePicker, TextView genderLabel, LinearLayout genderLayout, EditText nameInput, ImageView profileImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agePicker = agePicker;
    this.birthLabel = birthLabel;
    this.birthLayout = birthLayout;
    this.btnPutBirth = btnPutBirth;
    this.btnPutBirthGender = btnPutBirthGender;
    this.datePicker = datePicker;
    this.genderLabel = genderLabel;
    this.genderLayout = genderLayout;
    this.nameInput = nameInput;
    this.profileImage = profileImage;
    this.titleText = titleText;
  }
}
