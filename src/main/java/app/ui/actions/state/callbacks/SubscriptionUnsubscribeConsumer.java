/*
 * Shared consumer that ends the Subscription passed to it.
 */
package app.ui.actions.state.callbacks;

import com.dordavel.com.annimon.stream.function.Consumer;
import com.dordavel.rx.Subscription;

public final class SubscriptionUnsubscribeConsumer implements Consumer {

    public static final SubscriptionUnsubscribeConsumer INSTANCE = new SubscriptionUnsubscribeConsumer();

    @Override
    public final void accept(Object arg) {
        final Subscription subscription = (Subscription) arg;

        // Null and already-ended subscriptions are skipped, so applying the consumer twice to the
        // same one is harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
