/*
 * Maps every file to the integer one without reading it, so summing the results over a stream of
 * files gives the number of files.
 */
package app.popup;

import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.com.annimon.stream.function.Function;

/**
 * Maps every file to one
 */
public final class ConstantOneFunction implements Function<File, Integer> {

    public static final ConstantOneFunction INSTANCE = new ConstantOneFunction();

    @Override
    public Integer apply(File file) {
        return 1;
    }
}
