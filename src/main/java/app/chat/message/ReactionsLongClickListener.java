/*
 * Long-click listener that forwards long presses on a reactions view to the owning message holder.
 */
package app.chat.message;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chat.viewholder.BaseMessageHolder;

public final class ReactionsLongClickListener implements View.OnLongClickListener {

    public final BaseMessageHolder holder;

    public ReactionsLongClickListener(final BaseMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(final View view) {
        this.holder.onReactionsLongClicked();

        // Returning true marks the long click as consumed.
        return true;
    }

}
