/*
 * Provides a switch whose label comes from a string key that is resolved again on each language
 * change. It also reports checked changes with a flag saying whether the change came from the
 * user. init installs one internal listener on the superclass that forwards every change to the
 * stored listener, together with the current isInUserAction. setChecked(boolean, boolean) lowers
 * that flag only for the length of its own call. The overridden setOnCheckedChangeListener swaps
 * only the stored listener and never replaces the internal one.
 */
package com.dordavel.channel.plugin.android.view.toggle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;

public final class CHToggleView extends SwitchCompat {

  public static final int DEFAULT_VALUE = 0;

  @Nullable private String textKey;

  private Context context;
  /**
   * True except during setChecked(isChecked, false), so changes from a touch are reported as user
   * actions.
   */
  private boolean isInUserAction = true;
  @Nullable private OnCheckedValueChangedListener listener;
  @Nullable private Binder binder;

  public CHToggleView(Context context) {
    super(context);
    init(context, null);
  }

  public CHToggleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CHToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @Initializer
  private void init(Context context, @Nullable AttributeSet attrs) {
    this.context = context;
    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CHToggleView);

      try {
        textKey = typedArray.getString(R.styleable.CHToggleView_ch_toggle_textKey);
      } finally {
        typedArray.recycle();
      }
    }

    // Registered through super because the override below only changes the stored listener; this
    // lambda stays the one the switch itself calls.
    super.setOnCheckedChangeListener((compoundButton, isChecked) -> {
      if (listener != null) {
        listener.onCheckValueChanged(CHToggleView.this, isChecked, isInUserAction);
      }
    });
  }

  /**
   * Unlike the text view, a null key clears the label here.
   */
  private void setTextKey(Language language, @Nullable String textKey) {
    if (textKey != null) {
      setText(ResUtils.getString(this.context, language, textKey));
    } else {
      setText(null);
    }
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      // Every language delivered by the binding re-resolves the label; the Binder is kept so that
      // detaching can unbind it.
      binder = SettingsSelector.bindLanguage(language -> {
        setTextKey(language, textKey);
      });
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (binder != null) {
      binder.unbind();
      binder = null;
    }
  }

  /**
   * For example, setChecked(true, false) on an unchecked switch makes the internal listener report
   * (true, false), and the flag is then reset to true. If the state does not change,
   * CompoundButton fires no callback and nothing is reported.
   */
  public void setChecked(boolean isChecked, boolean isInUserAction) {
    this.isInUserAction = isInUserAction;
    setChecked(isChecked);
    this.isInUserAction = true;
  }

  @Override public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
    if (listener == null) {
      this.listener = null;
    } else {
      // Adapts a plain checked change listener to the value changed listener
      this.listener = (toggleView, isChecked, userAction) -> listener.onCheckedChanged(toggleView, isChecked);
    }
  }

  public void setOnCheckedValueChangedListener(@Nullable OnCheckedValueChangedListener listener) {
    this.listener = listener;
  }

  public interface OnCheckedValueChangedListener {
    void onCheckValueChanged(CHToggleView toggleView, boolean isChecked, boolean isInUserAction);
  }
}
