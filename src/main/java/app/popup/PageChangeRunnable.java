/*
 * Runs a deferred call that passes a stored page position to onPageChanged on the object held in
 * the listener's this$0 field.
 */
package app.popup;

import com.dordavel.channel.plugin.android.view.popup.FullScreenPopupView$1;

/**
 * Page change runnable
 */
public final class PageChangeRunnable implements Runnable {

    public final FullScreenPopupView$1 listener;
    public final int position;

    public PageChangeRunnable(FullScreenPopupView$1 listener, int position) {
        this.listener = listener;
        // The position is fixed at construction and does not change if the runnable runs later.
        this.position = position;
    }

    @Override
    public void run() {
        listener.this$0.onPageChanged(position);
    }

}
