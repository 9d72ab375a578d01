/*
 * Stateless function, shared as one instance, that parses raw message text through
 * MessageParserUtils and returns the parsed result converted to a String.
 */
package app.chat.message;

import com.dordavel.com.annimon.stream.function.Function;

import io.channel.plugin.android.util.MessageParserUtils;

public final class MessageTextParser implements Function<String, CharSequence> {

    public static final MessageTextParser instance = new MessageTextParser();

    @Override
    public CharSequence apply(final String text) {
        return MessageParserUtils.parseText(text).toString();
    }

}
