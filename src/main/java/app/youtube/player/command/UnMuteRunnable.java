/*
 * Unmutes the web-based player by loading a javascript: URL that calls the page's unMute function.
 * It is packaged as a Runnable so it can be posted later.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.views.WebViewYouTubePlayer;

public final class UnMuteRunnable implements Runnable {

    public final WebViewYouTubePlayer player;

    public UnMuteRunnable(WebViewYouTubePlayer player) {
        this.player = player;
    }

    @Override public void run() {
        player.loadUrl("javascript:unMute()");
    }

}
