/*
 * Reads the "chatPresetMessage" string extra from an Intent, or null when it is absent; the one
 * shared instance holds no state.
 */
package app.chat.action;

import android.content.Intent;

import com.dordavel.com.annimon.stream.function.Function;

public final class PresetMessageExtractor implements Function<Intent, String> {

    public static final PresetMessageExtractor instance = new PresetMessageExtractor();

    @Override public String apply(Intent intent) {
        return intent.getStringExtra("chatPresetMessage");
    }

}
