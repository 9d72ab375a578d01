/*
 * Rx action that ignores its Long argument and, each time it is called, posts to RxBus a copy of
 * the stored typing event made with "stop".
 */
package app.chat.send;

import com.dordavel.channel.plugin.android.global.RxBus;
import com.dordavel.channel.plugin.android.model.etc.Typing;
import com.dordavel.rx.functions.Action1;

public final class TypingStopPoster implements Action1<Long> {

    public final Typing typing;

    public TypingStopPoster(final Typing typing) {
        this.typing = typing;
    }

    @Override
    public void call(final Long t) {
        RxBus.post(typing.copy("stop"));
    }

}
