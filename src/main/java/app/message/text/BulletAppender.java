/*
 * Writes one child block as a bullet line into a shared builder. The parent block's child list
 * tells it whether a newline should follow.
 */
package app.message.text;

import android.text.SpannableStringBuilder;

import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.com.annimon.stream.function.IndexedConsumer;

/**
 * Appends a child block as a bullet line; every line but the last ends with a newline.
 */
public final class BulletAppender implements IndexedConsumer<Block> {

    public final SpannableStringBuilder builder;
    public final Block block;

    public BulletAppender(SpannableStringBuilder builder, Block block) {
        this.builder = builder;
        this.block = block;
    }

    @Override
    public void accept(int index, Block instance) {
        // A child without a formatted message adds nothing at all, not even a newline.
        if (instance.getFormattedSpanMessage() != null) {
            builder.append("• ");
            builder.append(instance.getFormattedSpanMessage());
            // With three children, indexes 0 and 1 end with a newline and index 2 does not.
            if (block.getBlocks() != null && index != block.getBlocks().size() - 1) {
                builder.append("\n");
            }
        }
    }

}
