/*
 * Appends a single newline to the held builder on each run, as the fallback for blocks that have
 * no text.
 */
package app.message.text;

import android.text.SpannableStringBuilder;

/**
 * Newline Appender
 */
public final class NewlineAppender implements Runnable {

    public final SpannableStringBuilder builder;

    public NewlineAppender(SpannableStringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.append("\n");
    }
}
