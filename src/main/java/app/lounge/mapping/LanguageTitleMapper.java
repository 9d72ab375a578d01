/*
 * Sets an app messenger's title for a given language, for use as a stream mapping step.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.rest.AppMessenger;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.com.annimon.stream.function.Function;

public final class LanguageTitleMapper implements Function<AppMessenger, AppMessenger> {
    public final Language language;

    public LanguageTitleMapper(Language language) {
        this.language = language;
    }

    /**
     * The result is whatever setTitle returns, so the mapped stream holds that value. A null
     * messenger is not allowed.
     */
    @Override public AppMessenger apply(AppMessenger appMessenger) {
        return appMessenger.setTitle(language);
    }
}
