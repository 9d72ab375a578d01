/*
 * Stateless function, shared as one instance, that turns a reaction into an Android Pair of its
 * emoji name and count; for example, a reaction with count 3 becomes (name, 3).
 */
package app.chat.reaction;

import android.util.Pair;

import com.dordavel.channel.plugin.android.model.rest.Reaction;
import com.dordavel.com.annimon.stream.function.Function;

public final class ReactionPairMapper implements Function<Reaction, Pair<String, Integer>> {

    public static final ReactionPairMapper instance = new ReactionPairMapper();

    @Override
    public Pair<String, Integer> apply(final Reaction reaction) {
        return new Pair<>(reaction.getEmojiName(), reaction.getCount());
    }

}
