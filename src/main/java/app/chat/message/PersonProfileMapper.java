/*
 * Stateless function, shared as one instance, that maps a person entity to its profile by looking
 * it up in ProfileSelector with the person's type and id.
 */
package app.chat.message;

import com.dordavel.channel.plugin.android.selector.ProfileSelector;
import com.dordavel.com.annimon.stream.function.Function;

import io.channel.plugin.android.model.entity.PersonEntity;

public final class PersonProfileMapper implements Function<PersonEntity, Object> {

    public static final PersonProfileMapper instance = new PersonProfileMapper();

    @Override
    public Object apply(final PersonEntity personEntity) {
        // The entity is dereferenced directly, so it must be non-null.
        return ProfileSelector.getProfile(
                personEntity.getPersonType(),
                personEntity.getPersonId()
        );
    }

}
