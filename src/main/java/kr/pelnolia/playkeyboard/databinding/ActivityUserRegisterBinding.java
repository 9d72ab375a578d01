package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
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
  public final LinearLayout birthLayout;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView titleText;

  public ActivityUserRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, NumberPicker agePicker, LinearLayout birthLayout, DatePicker datePicker, LinearLayout genderLayout, EditText nameInput, ImageView profileImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agePicker = agePicker;
    this.birthLayout = birthLayout;
    this.datePicker = datePicker;
    this.genderLayout = genderLayout;
    this.nameInput = nameInput;
    this.profileImage = profileImage;
    this.titleText = titleText;
  }
}
