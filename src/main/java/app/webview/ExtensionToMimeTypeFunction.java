/*
 * Stream function that turns a dot-prefixed file extension into a MIME type and returns any other
 * string unchanged.
 */
package app.webview;

import android.webkit.MimeTypeMap;

import com.dordavel.com.annimon.stream.function.Function;

public final class ExtensionToMimeTypeFunction implements Function {

    public static final ExtensionToMimeTypeFunction INSTANCE = new ExtensionToMimeTypeFunction();

    @Override
    public final Object apply(Object o) {
        // For example ".pdf" looks up "pdf"; an extension MimeTypeMap does not know yields null.
        return (((String)o).startsWith("."))
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(((String)o).substring(1))
                : (String)o;
    }

}
