/*
 * Looks up one translation by a fixed key, for use as a mapping step.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.etc.TranslationInfo;
import com.dordavel.com.annimon.stream.function.Function;

import java.util.Map;

public final class TranslationLookup implements Function<Map<String, TranslationInfo>, TranslationInfo> {
    public final String key;

    public TranslationLookup(String key) {
        this.key = key;
    }

    /**
     * The map must be non-null. A key that is absent, or a null key the map does not hold, returns
     * null.
     */
    @Override
    public TranslationInfo apply(Map<String, TranslationInfo> map) {
        return map.get(key);
    }
}
