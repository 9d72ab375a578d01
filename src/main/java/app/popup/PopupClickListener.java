/*
 * Sends every click on the bound view to the held popup's onClickPopup and ignores which view was
 * clicked.
 */
package app.popup;

import android.view.View;

import com.dordavel.channel.plugin.android.view.popup.BasePopupView;

/**
 * Popup click listener
 */
public final class PopupClickListener implements View.OnClickListener {

    public final BasePopupView popup;

    public PopupClickListener(BasePopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.onClickPopup();
    }

}
