/*
 * A Kotlin no-argument callback that calls the held full-screen popup's onClickPopup and then
 * returns Unit, as Function0<Unit> requires.
 */
package app.popup;

import com.dordavel.channel.plugin.android.view.popup.FullScreenPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full screen click action
 */
public final class FullScreenClickAction implements Function0<Unit> {

    public final FullScreenPopupView popup;

    public FullScreenClickAction(FullScreenPopupView popup) {
        this.popup = popup;
    }

    @Override
    public Unit invoke() {
        popup.onClickPopup();
        return Unit.INSTANCE;
    }

}
