/*
 * Sends the translation stored under a fixed key, or null when the map or the entry is missing.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.etc.TranslationInfo;
import com.dordavel.com.annimon.stream.Optional;
import com.dordavel.rx.functions.Action1;

import java.util.Map;

public final class TranslationOptionalAction implements Action1<Map<String, TranslationInfo>> {
    public final String key;
    public final Action1<TranslationInfo> callback;

    public TranslationOptionalAction(Action1<TranslationInfo> callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void call(Map<String, TranslationInfo> translationMap) {
        // A null map gives an empty Optional. A lookup that returns null also empties it, so both
        // cases end as null from orElse and the callback is always called once.
        callback.call(Optional.ofNullable(translationMap)
                .map(new TranslationLookup(key))
                .orElse(null)
        );
    }
}
