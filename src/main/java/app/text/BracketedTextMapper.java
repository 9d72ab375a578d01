/*
 * Stream mapping function that turns a support bot button into its parsed text wrapped in square
 * brackets; for example, if parseText returns Yes, the result is [Yes].
 */
package app.text;

import com.dordavel.channel.plugin.android.model.rest.SupportBotButton;
import com.dordavel.com.annimon.stream.function.Function;

import io.channel.plugin.android.util.MessageParserUtils;

public final class BracketedTextMapper implements Function<SupportBotButton, String> {

    public static final BracketedTextMapper INSTANCE = new BracketedTextMapper();

    @Override
    public String apply(SupportBotButton button) {
        return String.format("[%s]", MessageParserUtils.parseText(button.getText()));
    }
}
