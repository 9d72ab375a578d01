/*
 * Accepts a file exactly when File.isPreviewable is false, so a stream filter using it keeps only
 * the files that cannot be previewed.
 */
package app.popup;

import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.com.annimon.stream.function.Predicate;

/**
 * Non previewable predicate
 */
public final class NonPreviewablePredicate implements Predicate<File> {

    public static final NonPreviewablePredicate INSTANCE = new NonPreviewablePredicate();

    @Override
    public boolean test(File file) {
        return !file.isPreviewable();
    }
}
