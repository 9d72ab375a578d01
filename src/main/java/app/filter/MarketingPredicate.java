/*
 * Stream predicate, shared as one INSTANCE, that accepts a message only when getMarketing returns
 * non-null; a null message throws NullPointerException.
 */
package app.filter;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.com.annimon.stream.function.Predicate;

public final class MarketingPredicate implements Predicate<Message> {

    public static final MarketingPredicate INSTANCE = new MarketingPredicate();

    @Override
    public final boolean test(Message message) {
        return message.getMarketing() != null;
    }
}
