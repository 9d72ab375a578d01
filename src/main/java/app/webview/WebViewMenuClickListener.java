/*
 * Click handler that shows the web view popup menu and routes its item clicks to the activity.
 */
package app.webview;

import android.view.View;
import android.widget.PopupMenu;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.webview.CHWebViewActivity;

public final class WebViewMenuClickListener implements View.OnClickListener {

    public final CHWebViewActivity activity;

    public WebViewMenuClickListener(CHWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A fresh menu is inflated on each click and anchored to the clicked view.
        PopupMenu popupMenu = new PopupMenu(this.activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_webview_popup,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this.activity);
        popupMenu.show();
    }
}
