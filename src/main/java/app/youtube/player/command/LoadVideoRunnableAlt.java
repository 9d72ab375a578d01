/*
 * Works like a deferred command that loads a video into the web player. When run, it loads a
 * javascript: URL that calls the page's loadVideo with the stored id and start time.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.views.WebViewYouTubePlayer;

import java.util.Locale;

public final class LoadVideoRunnableAlt implements Runnable {

    public final WebViewYouTubePlayer player;
    public final String videoId;
    public final float startSeconds;

    public LoadVideoRunnableAlt(WebViewYouTubePlayer player, String videoId, float startSeconds) {
        this.player = player;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    @Override public void run() {
        // With Locale.ENGLISH and %f, a start of 3 seconds becomes 3.000000, so the URL reads
        // loadVideo('id', 3.000000).
        player.loadUrl(
                String.format(Locale.ENGLISH, "javascript:loadVideo('%s', %f)", videoId, startSeconds)
        );
    }

}
