/*
 * Builds one link button view for each Button model and adds it to the popup's link-button layout.
 * The title and the optional color come from the model. A click calls back into the popup with
 * both the model and the clicked view.
 */
package app.popup;

import android.widget.LinearLayout;

import com.dordavel.channel.plugin.android.enumerate.ButtonColor;
import com.dordavel.channel.plugin.android.model.rest.Button;
import com.dordavel.channel.plugin.android.view.popup.BasePopupView;
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView;
import com.dordavel.com.annimon.stream.function.Consumer;

/**
 * PopupLinkButton binder
 */
public final class PopupLinkButtonBinder implements Consumer<Button> {

    public final BasePopupView popup;

    public PopupLinkButtonBinder(BasePopupView popup) {
        this.popup = popup;
    }

    @Override
    public void accept(Button button) {
        PopupLinkButtonView view = new PopupLinkButtonView(popup.getContext());
        view.setText(button.getTitle());
        // Without a color variant, the view keeps its default color.
        if (button.getColorVariant() != null) {
            view.setPopupButtonColor(ButtonColor.fromString(button.getColorVariant()));
        }
        // The lambda captures this model, so each view reports its own button.
        view.setOnClickListener(v -> popup.onLinkButtonClick(button, v));

        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Giving every button weight 1 lets a LinearLayout share spare space evenly among
            // them.
            params.weight = 1.0f;
            popup.layoutLinkButton.addView(view, params);
        } catch (Exception e) {
            // If adding the view with these params throws, it is added with default params, so the
            // button still appears.
            popup.layoutLinkButton.addView(view);
        }
    }

}
