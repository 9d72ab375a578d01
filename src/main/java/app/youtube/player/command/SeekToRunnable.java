/*
 * Seeks the web-based player to a time in seconds by loading a javascript:seekTo URL when run.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.views.WebViewYouTubePlayer;

import java.util.Locale;

public final class SeekToRunnable implements Runnable {

    public final WebViewYouTubePlayer player;
    public final float seconds;

    public SeekToRunnable(WebViewYouTubePlayer player, float seconds) {
        this.player = player;
        this.seconds = seconds;
    }

    @Override public void run() {
        // Locale.ENGLISH keeps the dot decimal mark, and %f pads to six decimals, so 3.25 becomes
        // javascript:seekTo(3.250000).
        player.loadUrl(
                String.format(Locale.ENGLISH, "javascript:seekTo(%f)", seconds)
        );
    }

}
