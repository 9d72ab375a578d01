/*
 * Starts playback in the web-based player by loading a javascript: URL that calls the page's
 * playVideo function. It is packaged as a Runnable for deferred execution.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.views.WebViewYouTubePlayer;

public final class PlayVideoRunnable implements Runnable {

    public final WebViewYouTubePlayer player;

    public PlayVideoRunnable(WebViewYouTubePlayer player) {
        this.player = player;
    }

    @Override public void run() {
        player.loadUrl("javascript:playVideo()");
    }

}
