/*
 * Accepts only blocks whose type is "text" and that have a formatted message; calling equals on
 * the literal means a null type does not throw.
 */
package app.message.text;

import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.com.annimon.stream.function.Predicate;

/**
 * Text block predicate
 */
public final class TextBlockPredicate implements Predicate<Block> {

    public static final TextBlockPredicate INSTANCE = new TextBlockPredicate();

    @Override
    public boolean test(Block block) {
        return "text".equals(block.getType()) &&
                block.getFormattedSpanMessage() != null;
    }
}
