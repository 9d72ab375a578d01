/*
 * Rx action that takes an emitted list of media ids and asks the presenter to fetch data for each
 * one.
 */
package app.lounge;

import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.rx.functions.Action1;

import java.util.List;

public final class LoungeMediaFetchAction implements Action1 {

    public final LoungePresenter presenter;

    public LoungeMediaFetchAction(LoungePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        List list = (List) o;
        // A null or empty list does nothing; otherwise one fetch runs per element in list order,
        // duplicates included.
        if (list != null && !list.isEmpty()) {
            for (String mediaId : (List<String>) list) {
                this.presenter.fetchLoungeMediaData(mediaId);
            }
        }
    }
}
