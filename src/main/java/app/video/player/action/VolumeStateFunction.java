/*
 * Maps a video id to its volume state as held by the ChatVideoManager singleton, so stream-style
 * pipelines can query it.
 */
package app.video.player.action;

import com.dordavel.channel.plugin.android.manager.ChatVideoManager;
import com.dordavel.com.annimon.stream.function.Function;

public final class VolumeStateFunction implements Function<String, Boolean> {

    public static final VolumeStateFunction instance = new VolumeStateFunction();

    @Override public Boolean apply(String s) {
        return ChatVideoManager.get().getVideoVolumeState(s);
    }

}
