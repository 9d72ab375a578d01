/*
 * Attaches one fixed YouTubePlayerListener to each YouTubePlayer passed in. This lets a listener
 * be registered once a player is delivered through a callback.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.YouTubePlayer;
import com.dordavel.channel.plugin.android.view.youtube.player.listener.YouTubePlayerListener;
import com.dordavel.rx.functions.Action1;

public final class YouTubePlayerListenerAdder implements Action1<YouTubePlayer> {

    public final YouTubePlayerListener listener;

    public YouTubePlayerListenerAdder(YouTubePlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Each call adds the same listener object, so delivering one player twice passes it to
     * addListener twice.
     */
    @Override public void call(YouTubePlayer youTubePlayer) {
        youTubePlayer.addListener(listener);
    }

}
