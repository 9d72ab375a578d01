/*
 * Rx action that shows the powered-by view for channels without the white-label feature and hides
 * it for channels that have it.
 */
package app.poweredby;

import com.dordavel.channel.plugin.android.activity.common.powered_by.ChannelPoweredByView;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.rx.functions.Action1;

import io.channel.plugin.android.model.api.Channel;

public final class PoweredByVisibilityAction implements Action1 {

    public final ChannelPoweredByView view;

    public PoweredByVisibilityAction(ChannelPoweredByView view) {
        this.view = view;
    }

    @Override
    public final void call(Object o) {
        // Each emitted channel sets visibility again, so later emissions can toggle the view.
        Views.setVisibility(this.view, !((Channel)o).isWhiteLabelFeature());
    }
}
