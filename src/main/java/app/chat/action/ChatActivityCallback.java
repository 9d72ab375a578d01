/*
 * Wraps a ChatActivity as a Kotlin no-argument function, so Kotlin code can use the activity's t
 * method as a callback that returns Unit.
 */
package app.chat.action;

import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatActivityCallback implements Function0<Unit> {

    public final ChatActivity activity;

    public ChatActivityCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override public Unit invoke() {
        activity.t();
        return Unit.INSTANCE;
    }

}
