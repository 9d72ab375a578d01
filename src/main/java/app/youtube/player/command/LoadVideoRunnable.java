/*
 * Calls the page's loadVideo function with a video id and a start time by loading a javascript:
 * URL into the player's web view. It is wrapped as a Runnable so it can be posted and run later.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.views.WebViewYouTubePlayer;

import java.util.Locale;

public final class LoadVideoRunnable implements Runnable {

    public final WebViewYouTubePlayer player;
    public final String videoId;
    public final float startSeconds;

    public LoadVideoRunnable(WebViewYouTubePlayer player, String videoId, float startSeconds) {
        this.player = player;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    @Override public void run() {
        // Locale.ENGLISH keeps a dot as the decimal mark, and %f prints six decimals: id abc at
        // 12.5 seconds gives javascript:loadVideo('abc', 12.500000).
        player.loadUrl(
                String.format(Locale.ENGLISH, "javascript:loadVideo('%s', %f)", videoId, startSeconds)
        );
    }

}
