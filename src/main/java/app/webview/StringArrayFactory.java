/*
 * Array generator for streams: given a size, it returns a new String array of that length.
 */
package app.webview;

import com.dordavel.com.annimon.stream.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
    public static final StringArrayFactory INSTANCE = new StringArrayFactory();
    @Override
    public final Object apply(int i) {
        return new String[i];
    }
}
