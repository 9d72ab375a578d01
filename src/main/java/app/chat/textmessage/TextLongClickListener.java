/*
 * Long-click listener that forwards the long press and its view to the message text view's own
 * long-click handler.
 */
package app.chat.textmessage;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.AbsMessageTextView;

public final class TextLongClickListener implements View.OnLongClickListener {

    public final AbsMessageTextView textView;

    public TextLongClickListener(final AbsMessageTextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(final View view) {
        this.textView.onTextLongClick(view);

        // Returning false reports the long click as not consumed.
        return false;
    }

}
