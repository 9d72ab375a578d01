/*
 * Shared function that returns the first TAG_NAME token of a parsed tag context.
 */
package app.ui.actions.util.text;

import com.dordavel.channel.plugin.android.antlr.TextBlockParser;
import com.dordavel.com.annimon.stream.function.Function;

public final class TagNameFunction implements Function {

    public static final TagNameFunction INSTANCE = new TagNameFunction();

    @Override
    public final Object apply(Object arg) {
        TextBlockParser.TagContext ctx = (TextBlockParser.TagContext) arg;
        // Index 0 picks the first name when a tag has several. The ANTLR accessor gives null when
        // there is none.
        return ctx.TAG_NAME(0);
    }
}
