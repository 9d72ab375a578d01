/*
 * Forwards a long click on any view to the held thumbnail view's onThumbnailLongClick and passes
 * the clicked view along.
 */
package app.message.media;

import android.view.View;

import com.dordavel.channel.plugin.android.view.media_thumbnail.AttachmentMediaThumbnailView;

/**
 * Attachment long click listener
 */
public final class AttachmentLongClickListener implements View.OnLongClickListener {

    public final AttachmentMediaThumbnailView view;

    public AttachmentLongClickListener(AttachmentMediaThumbnailView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        view.onThumbnailLongClick(v);
        // Returning false tells Android the long click was not consumed.
        return false;
    }
}
