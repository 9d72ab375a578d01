/*
 * Turns each Boolean value passed to this Action1 into the visibility of one fixed ChannelView.
 */
package app.ui.actions;

import android.view.View;

import com.dordavel.channel.plugin.android.ChannelView;
import com.dordavel.rx.functions.Action1;

public final class ChannelViewVisibilityAction implements Action1 {

    public final ChannelView view;

    public ChannelViewVisibilityAction(final ChannelView view) {
        this.view = view;
    }

    @Override
    public final void call(Object arg) {
        ChannelView view = this.view;
        Boolean visible = (Boolean) arg;

        // True shows the view. False uses GONE, which also frees its layout space. A null value
        // throws on unboxing.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
