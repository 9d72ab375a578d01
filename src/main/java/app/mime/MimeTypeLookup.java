/*
 * Stream mapping function that looks up the MIME type for a file extension through Android's
 * MimeTypeMap singleton; an unknown extension maps to null.
 */
package app.mime;

import android.webkit.MimeTypeMap;

import com.dordavel.com.annimon.stream.function.Function;

public final class MimeTypeLookup implements Function<String, String> {

    public static final MimeTypeLookup INSTANCE = new MimeTypeLookup();

    @Override
    public String apply(String extension) {
        MimeTypeMap map = MimeTypeMap.getSingleton();
        return map.getMimeTypeFromExtension(extension);
    }
}
