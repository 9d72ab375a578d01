/*
 * A button whose shape comes from a mask drawable set on a MaskableFrameLayout, with its color
 * painted on a separate color view. apply pushes the image and color fields to those views after
 * each change. Pressing and disabling both dim the color view to 0.3 alpha. Clicks reach the
 * stored listener only while the button is enabled.
 */
package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.view.layout.MaskableFrameLayout;

public class MaskImageButton extends FrameLayout
        implements View.OnTouchListener, ThemeEffectiveView {

    private Context context;
    private MaskableFrameLayout mask;
    private View colorView;

    @Nullable private Drawable image;
    /**
     * Zero, which is transparent, unless XML attributes are given. When attributes exist but omit
     * ch_mib_color, it defaults to white.
     */
    private int color;
    @Nullable private View.OnClickListener listener;

    public MaskImageButton(Context context) {
        super(context);
        init(context, null);
    }

    public MaskImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaskImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void apply() {
        // A null image leaves any mask set earlier in place.
        if (image != null) {
            mask.setMask(image);
        }
        colorView.setBackgroundColor(color);
    }

    @Initializer
    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ch_plugin_view_mask_image_button, this, true);
        mask = view.findViewById(R.id.ch_layoutMaskImageButtonMask);
        colorView = view.findViewById(R.id.ch_viewMaskImageButtonColor);

        // Without attributes, as with the code-only constructor, image stays null and color stays
        // zero.
        if (attrs != null) {
            TypedArray ta =
                    context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaskImageButton, 0, 0);
            try {
                image = ta.getDrawable(R.styleable.MaskImageButton_ch_mib_image);
                color = ta.getColor(R.styleable.MaskImageButton_ch_mib_color, Color.WHITE);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading fails.
                ta.recycle();
            }
        }

        apply();
    }

    @Override
    public void onThemeChange(int prev, int next) {
        // Only the new theme color is used; prev is ignored.
        setColor(next);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A disabled view skips press feedback, keeping the 0.3 alpha set by setEnabled(false).
        if (v.isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    colorView.setAlpha(0.3f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    colorView.setAlpha(1.0f);
                    break;
            }
        }
        // Returns false so the event still reaches the click listener installed in
        // setOnClickListener.
        return false;
    }

    public void setColor(int color) {
        this.color = color;
        apply();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            colorView.setAlpha(1f);
        } else {
            colorView.setAlpha(0.3f);
        }
    }

    /**
     * mask is a drawable resource id, resolved with the context saved in init.
     */
    public void setMask(int mask) {
        image = ContextCompat.getDrawable(context, mask);
        apply();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        this.listener = listener;
        // The wrapper reads this.listener at click time and drops clicks while the view is
        // disabled.
        super.setOnClickListener((view -> {
            if (view.isEnabled() && this.listener != null) {
                this.listener.onClick(view);
            }
        }));
        // Press feedback is wired only once a click listener is set. Before that, touches leave
        // the alpha unchanged.
        setOnTouchListener(this);
    }
}
