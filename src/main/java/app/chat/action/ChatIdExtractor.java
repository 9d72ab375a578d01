/*
 * Reads the "chatId" string extra from an Intent; Android's getStringExtra gives null when that
 * extra is absent.
 */
package app.chat.action;

import android.content.Intent;

import com.dordavel.com.annimon.stream.function.Function;

public final class ChatIdExtractor implements Function<Intent, String> {

    /**
     * The function holds no state, so one shared instance serves every caller.
     */
    public static final ChatIdExtractor instance = new ChatIdExtractor();

    @Override public String apply(Intent intent) {
        return intent.getStringExtra("chatId");
    }

}
