/*
 * Success callback for a lounge connect request: it takes the returned messenger URI object and
 * hands its URI to the presenter's view.
 */
package app.lounge;

import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.model.rest.AppMessengerUri;
import com.dordavel.channel.plugin.android.network.ApiCaller;

public final class LoungeConnectSuccessFunction implements ApiCaller.SuccessFunction {

    public final LoungePresenter presenter;

    public LoungeConnectSuccessFunction(LoungePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        AppMessengerUri uri = (AppMessengerUri) o;
        // A null URI is ignored, so the view is not notified at all.
        if (uri.getUri() != null) {
            this.presenter.view.onConnectFetch(uri.getUri());
        }
    }
}
