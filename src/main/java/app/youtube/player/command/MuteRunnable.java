/*
 * Mutes the web-based player by loading a javascript: URL that calls the page's mute function. It
 * is packaged as a Runnable so it can be posted later.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.views.WebViewYouTubePlayer;

public final class MuteRunnable implements Runnable {

    public final WebViewYouTubePlayer player;

    public MuteRunnable(WebViewYouTubePlayer player) {
        this.player = player;
    }

    @Override public void run() {
        player.loadUrl("javascript:mute()");
    }

}
