/*
 * Sends a channel's description with its blank lines removed, or null when there is no
 * description.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.com.annimon.stream.Collectors;
import com.dordavel.com.annimon.stream.Stream;
import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action2;

import io.channel.plugin.android.model.api.Channel;

public final class DescriptionLinesAction implements Action2<Channel, Language> {
    public final Action1<String> callback;

    public DescriptionLinesAction(Action1<String> callback) {
        this.callback = callback;
    }

    @Override public void call(Channel channel, Language language) {
        if (channel != null && channel.getDescription() != null) {
            // Splitting on newline already drops trailing empty pieces, and the filter drops the
            // rest. Example: "a\n\nb\n" gives "a\nb". A description made only of newlines gives ""
            // rather than null. Lines holding spaces or "\r" are kept.
            callback.call(Stream.ofNullable(channel.getDescription().split("\n"))
                    .filter(NonEmptyStringPredicate.INSTANCE)  // non-empty lines
                    .collect(Collectors.joining("\n")));
        } else {
            callback.call(null);
        }
    }
}
