/*
 * Stateless predicate, shared as one static instance, that accepts only files which are neither
 * video nor image.
 */
package app.chat.attachment;

import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.com.annimon.stream.function.Predicate;

public final class NonMediaFileFilter implements Predicate<File> {

    public static final NonMediaFileFilter instance = new NonMediaFileFilter();

    @Override
    public boolean test(final File value) {
        return !value.isVideo() && !value.isImage();
    }
    
}
