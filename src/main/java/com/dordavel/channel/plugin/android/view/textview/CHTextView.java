/*
 * Shows text and hint that are looked up from string keys and looked up again whenever the
 * language setting changes. The keys come from XML attributes read in init, or from setTextKey.
 * While the view is attached to a window, a language binding refreshes the text and hint, and
 * detaching removes that binding. Setting literal text clears the text key, so later language
 * changes leave that text alone. When the HTML attribute is on, text resolved from a key goes
 * through HTML formatting.
 */
package com.dordavel.channel.plugin.android.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.Utils;

public class CHTextView extends AppCompatTextView {

  private Context context;
  /**
   * Set only from the XML attribute and false by default; when true, non-null text resolved from a
   * key is passed to Utils.getHtmlFormattedText.
   */
  private boolean isHtml;

  @Nullable private String hintTextKey;
  /**
   * Null means the shown text is literal, so the language callback and setTextKey(Language,
   * String) leave it unchanged.
   */
  @Nullable private String textKey;
  @Nullable private Binder binder;

  public CHTextView(Context context) {
    super(context);
    init(context, null);
  }

  public CHTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CHTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @Initializer
  private void init(Context context, @Nullable AttributeSet attrs) {
    this.context = context;
    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CHTextView);
      // Recycling in finally returns the TypedArray even if reading an attribute throws.
      try {
        textKey = typedArray.getString(R.styleable.CHTextView_ch_tv_textKey);
        hintTextKey = typedArray.getString(R.styleable.CHTextView_ch_tv_hintKey);
        isHtml = typedArray.getBoolean(R.styleable.CHTextView_ch_tv_isHtml, false);
      } finally {
        typedArray.recycle();
      }
    }
    // In the layout editor onAttachedToWindow creates no binding, so the text is resolved once
    // here with a null language.
    if (isInEditMode()) {
      super.setText(ResUtils.getString(context, null, textKey));
    }
  }

  /**
   * This is the only path that applies HTML formatting, so literal text set through setText is
   * never formatted; null text goes to the plain setText, which clears the view.
   */
  private void setContent(@Nullable String text) {
    if (isHtml && text != null) {
      super.setText(Utils.getHtmlFormattedText(text));
    } else {
      super.setText(text);
    }
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      // Each language delivered by the binding re-resolves both keys; the hint uses the lookup
      // without a language argument. The returned Binder is kept so detaching can stop the
      // updates.
      binder = SettingsSelector.bindLanguage(language -> {
        if (textKey != null) {
          setTextKey(language, textKey);
        }

        if (context != null && hintTextKey != null) {
          setHint(ResUtils.getString(context, hintTextKey));
        }
      });
    }
  }

  @Override public void onDetachedFromWindow() {
    // Unbinding before super ends callbacks for a detached view, and clearing the field lets a
    // later attach create a new binding.
    if (binder != null) {
      binder.unbind();
      binder = null;
    }

    super.onDetachedFromWindow();
  }

  public void setText(@Nullable Spanned text) {
    // Dropping the key stops the next language change from overwriting this literal text.
    textKey = null;
    super.setText(text);
  }

  public void setText(@Nullable String text) {
    textKey = null;
    super.setText(text);
  }

  /**
   * Resolves at once with the language currently in SettingsStore; a null key is stored but leaves
   * the current text as it is.
   */
  public void setTextKey(@Nullable String textKey) {
    this.textKey = textKey;
    setTextKey(SettingsStore.get().language.get(), this.textKey);
  }

  private void setTextKey(Language language, @Nullable String textKey) {
    if (textKey != null) {
      setContent(ResUtils.getString(context, language, textKey));
    }
  }
}
