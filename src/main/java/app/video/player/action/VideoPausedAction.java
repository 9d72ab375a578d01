/*
 * Watches video signals for one video id and tells the player view it has paused when a matching
 * signal carries the first constant of its state enum.
 */
package app.video.player.action;

import com.dordavel.channel.plugin.android.manager.VideoSignal;
import com.dordavel.channel.plugin.android.view.video_player.AbsVideoPlayerView;
import com.dordavel.rx.functions.Action1;

public final class VideoPausedAction implements Action1<VideoSignal> {

    public final AbsVideoPlayerView player;
    public final String videoId;

    public VideoPausedAction(AbsVideoPlayerView player, String videoId) {
        this.player = player;
        this.videoId = videoId;
    }

    @Override public void call(VideoSignal videoSignal) {
        // Signals with no video id are skipped. The state is matched by ordinal, so reordering
        // that enum's constants changes which state triggers onVideoPaused.
        if (videoSignal.getVideoId() != null
                && videoId.equals(videoSignal.getVideoId())
                && videoSignal.getState().ordinal() == 0) {
            player.onVideoPaused();
        }
    }

}
