/*
 * Consumer whose accept ignores the Single it is given and does not subscribe to it; it holds no
 * state and is shared through INSTANCE.
 */
package app.rx.noop.profile;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class ProfileSingleNoOpConsumer implements Consumer<Single<?>> {
    public static final ProfileSingleNoOpConsumer INSTANCE = new ProfileSingleNoOpConsumer();

    @Override
    public void accept(Single<?> single) {
    }
}
