/*
 * Sets the web-based player's volume by loading a javascript:setVolume URL built from an integer
 * when run.
 */
package app.youtube.player.command;

import com.dordavel.channel.plugin.android.view.youtube.player.views.WebViewYouTubePlayer;

import java.util.Locale;

public final class SetVolumeRunnable implements Runnable {

    public final WebViewYouTubePlayer player;
    public final int volume;

    public SetVolumeRunnable(WebViewYouTubePlayer player, int volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override public void run() {
        // %d writes the integer with no decimals, so 50 gives javascript:setVolume(50).
        // Locale.ENGLISH fixes the digits to ASCII.
        player.loadUrl(
                String.format(Locale.ENGLISH, "javascript:setVolume(%d)", volume)
        );
    }

}
