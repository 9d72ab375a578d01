/*
 * Sends each click on the bound view to the held thumbnail's onPlayClick; the clicked view itself
 * is never passed on or read.
 */
package app.message.media;

import android.view.View;

import com.dordavel.channel.plugin.android.view.media_thumbnail.MediaThumbnailView;

/**
 * Media play click listener
 */
public final class MediaPlayClickListener implements View.OnClickListener {

    public final MediaThumbnailView thumbnail;

    public MediaPlayClickListener(MediaThumbnailView thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void onClick(View v) {
        thumbnail.onPlayClick();
    }
}
