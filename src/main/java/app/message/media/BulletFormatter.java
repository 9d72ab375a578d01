/*
 * Prefixes a string with a space, a bullet sign and a space, so "milk" becomes " • milk".
 */
package app.message.media;

import com.dordavel.com.annimon.stream.function.Function;

/**
 * Bullet formatter
 */
public final class BulletFormatter implements Function<String, String> {

    public static final BulletFormatter INSTANCE = new BulletFormatter();

    @Override
    public String apply(String s) {
        return String.format(" \u2022 %s", s);
    }
}
