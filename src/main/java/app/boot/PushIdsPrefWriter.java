/*
 * Preference-transaction callback that stores a user id and a chat id under LATEST_PUSH_USER_ID
 * and LATEST_PUSH_CHAT_ID when PrefSupervisor opens an editor.
 */
package app.boot;

import android.content.SharedPreferences;

import com.dordavel.channel.plugin.android.global.PrefSupervisor;

public final class PushIdsPrefWriter implements PrefSupervisor.OnTransactionCallback {

    public final String userId;
    public final String chatId;

    public PushIdsPrefWriter(String userId, String chatId) {
        this.userId = userId;
        this.chatId = chatId;
    }

    @Override
    public final void onTransactionOpened(SharedPreferences.Editor editor) {
        String userId = this.userId;
        String chatId = this.chatId;

        // Null ids are written as well, which removes those keys on a SharedPreferences editor.
        editor.putString("LATEST_PUSH_USER_ID", userId);
        editor.putString("LATEST_PUSH_CHAT_ID", chatId);
    }
}
