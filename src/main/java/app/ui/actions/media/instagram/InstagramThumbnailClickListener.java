/*
 * Forwards a thumbnail click to the listener, passing the shared data and the clicked view's
 * position within its parent.
 */
package app.ui.actions.media.instagram;

import android.view.View;
import android.view.ViewGroup;

import com.dordavel.channel.plugin.android.model.rest.media.instagram.InstagramData;
import com.dordavel.channel.plugin.android.view.integrations.instagram.OnInstagramThumbnailClickListener;

public final class InstagramThumbnailClickListener implements View.OnClickListener {

    public final OnInstagramThumbnailClickListener listener;
    public final InstagramData data;

    public InstagramThumbnailClickListener(final OnInstagramThumbnailClickListener listener,
                                           final InstagramData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        OnInstagramThumbnailClickListener listener = this.listener;
        InstagramData data = this.data;
        // The position comes from the layout: the third child gives index 2. A parent that is not
        // a ViewGroup throws on the cast, and so does a null listener.
        listener.onDataClick(data, ((ViewGroup) view.getParent()).indexOfChild(view));
    }
}
