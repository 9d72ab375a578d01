/*
 * Click handler that forwards any click to the lounge activity as a press of the global navigation
 * EXIT button.
 */
package app.lounge;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.lounge.LoungeActivity;

public final class LoungeExitClickListener implements View.OnClickListener {

    public final LoungeActivity activity;

    public LoungeExitClickListener(LoungeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onButtonClick(GlobalNavigation.Button.EXIT);
    }

}
