/*
 * A Kotlin no-argument callback that calls the held bubble popup's onClickPopup and then returns
 * Unit, as Function0<Unit> requires.
 */
package app.popup;

import com.dordavel.channel.plugin.android.view.popup.BubblePopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bubble popup click action
 */
public final class BubblePopupClickAction implements Function0<Unit> {

    public final BubblePopupView popup;

    public BubblePopupClickAction(BubblePopupView popup) {
        this.popup = popup;
    }

    @Override
    public Unit invoke() {
        popup.onClickPopup();
        return Unit.INSTANCE;
    }
}
