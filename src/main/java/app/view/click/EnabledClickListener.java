/*
 * Click listener wrapper that passes a click on to the wrapped listener only while the given
 * BezierButton is enabled. When no listener was given, it does nothing.
 */
package app.view.click;

import android.view.View;

import com.dordavel.channel.plugin.android.component.bezier.BezierButton;

public final class EnabledClickListener implements View.OnClickListener {

    public final BezierButton button;
    public final View.OnClickListener listener;

    public EnabledClickListener(BezierButton button, View.OnClickListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        BezierButton button = this.button;
        View.OnClickListener listener = this.listener;

        if (button.isEnabled()) {
            if (listener != null) {
                // The button, not the clicked view, is passed on, so the inner listener always
                // sees the BezierButton as its source.
                listener.onClick(button);
            }
        }
    }
}
