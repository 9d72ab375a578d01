/*
 * A labeled option row that shows a check mark when selected. Every constructor funnels into init,
 * which inflates the row layout into this view, reads the label from the optional XML attribute
 * and starts unchecked; setChecked then switches both the label color and the check mark's
 * visibility.
 */
package com.dordavel.channel.plugin.android.view.option;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;

public class CheckView extends FrameLayout {
    private TextView textView;
    private View imageView;

    public CheckView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @Initializer
    private void init(Context context, @Nullable AttributeSet attrs) {
        // With this view as root and attachToRoot true, inflate returns this frame itself, so the
        // lookups below search the freshly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.ch_view_check, this, true);

        textView = view.findViewById(R.id.ch_textCheckView);
        imageView = view.findViewById(R.id.ch_imageCheckViewCheck);

        if (attrs != null) {
            // Only XML-inflated instances carry attrs; the TypedArray is recycled in finally so it
            // is released even if reading the text throws.
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CheckView);
            try {
                textView.setText(attributes.getString(R.styleable.CheckView_ch_cv_text));
            } finally {
                attributes.recycle();
            }
        }

        setChecked(false);
    }


    public void setChecked(boolean active) {
        textView.setTextColor(ResUtils.getColor(active ? R.color.ch_grey900 : R.color.ch_grey500));

        Views.setVisibility(imageView, active);
    }
}
