/*
 * A FrameLayout wrapping one inflated TextView. It exposes the view's text and text color, and
 * follows theme changes by using the new theme color as the text color.
 */
package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.Initializer;

public class TextButton extends FrameLayout implements ThemeEffectiveView {

    private TextView textView;

    public TextButton(Context context) {
        super(context);
        init(context);
    }

    public TextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Attributes are not read: every constructor inflates the same layout and sets textView here,
     * before any setter can run.
     */
    @Initializer
    private void init(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ch_plugin_view_text_button, this, true);
        textView = view.findViewById(R.id.ch_textButtonText);
    }

    @Override
    public void onThemeChange(int prev, int next) {
        // prev is unused, and next overwrites any color given earlier through setTextColor.
        textView.setTextColor(next);
    }

    /**
     * null is passed straight to TextView, which then shows empty text.
     */
    public void setText(@Nullable String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

}
