/*
 * Stateless comparator, shared as one instance, that orders typing events by creation time through
 * CompareUtils; neither event may be null, since both are dereferenced.
 */
package app.chat.typing;

import com.dordavel.channel.plugin.android.model.etc.Typing;
import com.dordavel.channel.plugin.android.util.CompareUtils;

import java.util.Comparator;

public final class TypingTimeComparator implements Comparator<Typing> {

    public static final TypingTimeComparator instance = new TypingTimeComparator();

    @Override
    public int compare(final Typing lhs, final Typing rhs) {
        return CompareUtils.compare(lhs.getCreatedAt(), rhs.getCreatedAt());
    }

}
