/*
 * Comparator that sorts chat items in descending order of their updated-at value.
 */
package app.chat.sort;

import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;

import java.util.Comparator;

public final class ChatUpdatedAtComparator implements Comparator {

    public static final ChatUpdatedAtComparator INSTANCE = new ChatUpdatedAtComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Comparing the second item against the first reverses natural order, so the larger
        // updated-at value sorts earlier.
        return ((ChatItem)second).getUpdatedAt().compareTo(((ChatItem)first).getUpdatedAt());
    }
}
