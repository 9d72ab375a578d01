/*
 * Rx mapping function that turns one file attachment map into a send-message API call for a chat,
 * using channel, request and chat ids fixed at construction. It builds a form holding the
 * requestId and a files list containing only that attachment, and returns whatever Api's
 * sendMessage returns.
 */
package app.boot;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.util.RequestUtils;
import com.dordavel.rx.functions.Func1;

import java.util.Collections;
import java.util.Map;

public final class FileMessageSender implements Func1<Map<String, Object>, Object> {

    public final String channelId;
    public final String requestId;
    public final String chatId;

    public FileMessageSender(String channelId, String requestId, String chatId) {
        this.channelId = channelId;
        this.requestId = requestId;
        this.chatId = chatId;
    }

    @Override
    public final Object call(Map<String, Object> attachment) {
        String channelId = this.channelId;
        String requestId = this.requestId;
        String chatId = this.chatId;

        // singletonList gives an immutable one-element list, so each attachment goes out in its
        // own message request.
        return Api.getApi().sendMessage(channelId,
                RequestUtils.form()
                        .set("requestId", requestId)
                        .set("files", Collections.singletonList(attachment))
                        .create(),
                chatId);
    }
}
