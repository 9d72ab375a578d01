/*
 * Click handler that ends the held download activity on every click by passing the value 2 to its
 * finish method.
 */
package app.download;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.download.DownloadActivity;

public final class DownloadCancelClickListener implements View.OnClickListener {

    public final DownloadActivity activity;

    public DownloadCancelClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish(2);
    }

}
