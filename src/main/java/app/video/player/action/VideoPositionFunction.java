/*
 * Maps a video id to its stored playback position, looked up through the ChatVideoManager
 * singleton, for use in stream-style pipelines.
 */
package app.video.player.action;

import com.dordavel.channel.plugin.android.manager.ChatVideoManager;
import com.dordavel.com.annimon.stream.function.Function;

public final class VideoPositionFunction implements Function<String, Long> {

    public static final VideoPositionFunction instance = new VideoPositionFunction();

    @Override public Long apply(String s) {
        return ChatVideoManager.get().getVideoPosition(s);
    }

}
