/*
 * Abstract base exposing no views of its layout. Its constructor only passes the binding
 * component, root and local field count to ViewDataBinding.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_setting_update_age_birth.
 */
public abstract class ActivitySettingUpdateAgeBirthBinding extends ViewDataBinding {
  protected ActivitySettingUpdateAgeBirthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
