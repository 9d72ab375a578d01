/*
 * Consumer that appends each non-null send item it receives to the list supplied at construction,
 * so a stream can collect its items into a caller-owned list.
 */
package app.chat.send;

import com.dordavel.channel.plugin.android.activity.chat.model.SendItem;
import com.dordavel.com.annimon.stream.function.Consumer;

import java.util.List;

public final class SendItemCollector implements Consumer<SendItem> {

    public final List<SendItem> entities;

    public SendItemCollector(final List<SendItem> entities) {
        this.entities = entities;
    }

    @Override
    public void accept(final SendItem t) {
        if (t != null) {
            entities.add(t);
        }
    }

}
