/*
 * Error callback for fetching one lounge media item: on any request failure it marks that media id
 * as FAILED on the presenter's view.
 */
package app.lounge;

import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.network.ApiCaller;
import com.dordavel.channel.plugin.android.network.RetrofitException;

public final class LoungeMediaErrorFunction implements ApiCaller.ErrorFunction {

    public final LoungePresenter presenter;

    /**
     * Id captured when the callback is built, so the failure is reported against the right item.
     */
    public final String mediaId;

    public LoungeMediaErrorFunction(LoungePresenter presenter, String mediaId) {
        this.presenter = presenter;
        this.mediaId = mediaId;
    }

    @Override
    public final void call(RetrofitException e) {
        this.presenter.view.onLoungeMediaStateChange(this.mediaId,FetchState.FAILED);
    }
}
