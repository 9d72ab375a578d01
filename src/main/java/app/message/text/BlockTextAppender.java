/*
 * Appends one block's text to a shared builder, choosing the format by the block's type. Text and
 * code blocks add their formatted message, or a newline when there is none. Bullets blocks hand
 * each child block, with its index, to a BulletAppender.
 */
package app.message.text;

import android.text.SpannableStringBuilder;

import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.com.annimon.stream.Optional;
import com.dordavel.com.annimon.stream.Stream;
import com.dordavel.com.annimon.stream.function.Consumer;

/**
 * Appends the formatted text of a block to a builder.
 */
public final class BlockTextAppender implements Consumer<String> {

    public final Block block;
    public final SpannableStringBuilder builder;

    public BlockTextAppender(Block block, SpannableStringBuilder builder) {
        this.block = block;
        this.builder = builder;
    }

    @Override
    public void accept(String string) {
        // Types other than these three append nothing, and the string argument has no effect on
        // the output.
        switch (block.getType()) {
        case "text":
        case "code":
            // a block without a formatted message still takes a line
            Optional.ofNullable(block.getFormattedSpanMessage())
                    .ifPresentOrElse(builder::append, new NewlineAppender(builder));
            break;
        case "bullets":
            // Stream.ofNullable gives an empty stream for a null child list, so nothing is
            // appended in that case.
            Stream.ofNullable(block.getBlocks()).forEachIndexed(new BulletAppender(builder, block));
            break;
        }
    }
}
