/*
 * Rx action that casts each emitted value to a PreviewState and forwards it to the lounge
 * presenter's view as a preview-state change.
 */
package app.lounge;

import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.activity.lounge.enumerate.PreviewState;
import com.dordavel.rx.functions.Action1;

public final class LoungePreviewStateAction implements Action1 {

    public final LoungePresenter presenter;

    public LoungePreviewStateAction(LoungePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        this.presenter.view.onPreviewStateChange((PreviewState)o);
    }

}
