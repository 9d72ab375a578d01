/*
 * Looks up the key fixed at construction in the map it is applied to. A missing key yields null.
 */
package app.ui.actions.util;

import com.dordavel.com.annimon.stream.function.Function;

import java.util.Map;

public final class MapKeyGetFunction implements Function {

    public final String key;

    public MapKeyGetFunction(final String key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object arg) {
        return ((Map<String, String>) arg).get(key);
    }
}
