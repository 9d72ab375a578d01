/*
 * Reads from the User it is applied to the profile value for the key fixed at construction.
 */
package app.ui.actions.util.text;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.com.annimon.stream.function.Function;

public final class ProfileValueFunction implements Function {

    public final String key;

    public ProfileValueFunction(String key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object arg) {
        return ((User) arg).getProfileValue(key);
    }
}
