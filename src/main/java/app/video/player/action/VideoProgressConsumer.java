/*
 * Reports one fixed progress value for each video id it receives, through the ChatVideoManager
 * singleton. Every id gets the same stored progress object.
 */
package app.video.player.action;

import com.dordavel.channel.plugin.android.manager.ChatVideoManager;
import com.dordavel.com.annimon.stream.function.Consumer;

public final class VideoProgressConsumer implements Consumer<String> {
    public final Long progress;

    public VideoProgressConsumer(Long progress) {
        this.progress = progress;
    }

    @Override public void accept(String s) {
        ChatVideoManager.get().onVideoProgressChanged(s, progress);
    }
}
