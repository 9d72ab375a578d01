/*
 * Rx action that casts each emitted value to a Language and passes it to the lounge presenter's
 * view as a language change.
 */
package app.lounge;

import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.rx.functions.Action1;

public final class LoungeLanguageAction implements Action1 {

    public final LoungePresenter presenter;

    public LoungeLanguageAction(LoungePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        this.presenter.view.onLanguageChange((Language)o);
    }
}
