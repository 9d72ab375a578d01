/*
 * Runnable that holds one progress value and, when run, passes it to the view reached through the
 * enclosing presenter of the given progress body.
 */
package app.download;

import com.dordavel.channel.plugin.android.activity.download.DownloadPresenter;

public final class ProgressUpdateRunnable implements Runnable {

    public final DownloadPresenter.ProgressResponseBody body;

    public final int progress;

    public ProgressUpdateRunnable(DownloadPresenter.ProgressResponseBody body, int progress) {
        this.body = body;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.body.this$0.view.onProgressUpdate(this.progress);
    }
}
