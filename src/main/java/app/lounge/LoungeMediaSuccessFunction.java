/*
 * Success callback for fetching one lounge media item: it reports a fetch state for that media id
 * to the presenter's view and, when media came back, also passes the media on.
 */
package app.lounge;

import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.model.repo.LoungeMediaRepo;
import com.dordavel.channel.plugin.android.network.ApiCaller;

public final class LoungeMediaSuccessFunction implements ApiCaller.SuccessFunction{

    public final LoungePresenter presenter;

    public final String mediaId;

    public LoungeMediaSuccessFunction(LoungePresenter presenter, String mediaId) {
        this.presenter = presenter;
        this.mediaId = mediaId;
    }

    @Override
    public final void call(Object o) {
        LoungeMediaRepo repo = (LoungeMediaRepo) o;
        // A non-empty result sets COMPLETE before delivering the media; an empty one sets EMPTY
        // and delivers nothing. The media list must not be null here.
        if (!repo.getLoungeMedia().isEmpty()) {
            this.presenter.view.onLoungeMediaStateChange(this.mediaId, FetchState.COMPLETE);
            this.presenter.view.onFetchLoungeMediaInstagram(repo.getLoungeMedia());
        } else {
            this.presenter.view.onLoungeMediaStateChange(this.mediaId, FetchState.EMPTY);
        }
    }
}
