/*
 * Toggles full-screen mode on the held LegacyYouTubePlayerView whenever the view it is attached to
 * is clicked.
 */
package app.youtube.view.click;

import android.view.View;

import com.dordavel.channel.plugin.android.view.youtube.player.views.LegacyYouTubePlayerView;

public final class FullScreenToggleClickListener implements View.OnClickListener {

    public final LegacyYouTubePlayerView view;

    public FullScreenToggleClickListener(LegacyYouTubePlayerView view) {
        this.view = view;
    }

    /**
     * The clicked view passed in is ignored; only the stored player view is toggled.
     */
    @Override public void onClick(View v) {
        view.toggleFullScreen();
    }

}
