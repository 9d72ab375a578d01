/*
 * Stream mapping function that narrows an untyped child object to InstagramChildrenData with a
 * plain cast. A null passes through as null, and an object of any other type throws
 * ClassCastException.
 */
package app.mapper.instagram;

import com.dordavel.channel.plugin.android.model.rest.media.instagram.InstagramChildrenData;
import com.dordavel.com.annimon.stream.function.Function;

public final class InstagramChildrenMapper implements Function<Object, InstagramChildrenData> {

    public static final InstagramChildrenMapper INSTANCE = new InstagramChildrenMapper();

    @Override
    public InstagramChildrenData apply(Object children) {
        return (InstagramChildrenData) children;
    }
}
