/*
 * Preference-transaction callback that records the latest boot when PrefSupervisor opens a
 * transaction: the boot config serialized to JSON, plus the channel and user ids captured at
 * construction.
 */
package app.boot;

import android.content.SharedPreferences;

import com.dordavel.channel.plugin.android.global.PrefSupervisor;
import com.dordavel.channel.plugin.android.open.config.BootConfig;

public final class BootConfigPrefWriter implements PrefSupervisor.OnTransactionCallback {

    public final BootConfig bootConfig;
    public final String channelId;
    public final String userId;

    public BootConfigPrefWriter(BootConfig bootConfig, String channelId, String userId) {
        this.bootConfig = bootConfig;
        this.channelId = channelId;
        this.userId = userId;
    }

    @Override
    public final void onTransactionOpened(SharedPreferences.Editor editor) {
        BootConfig bootConfig = this.bootConfig;
        String channelId = this.channelId;
        String userId = this.userId;

        // A null bootConfig is written as a null string rather than skipped; on a
        // SharedPreferences.Editor, putString with null removes the key.
        editor.putString("LATEST_BOOT_CONFIG", bootConfig != null ? bootConfig.toJson() : null);
        // channelId and userId are written as given, so null ids likewise clear their keys.
        editor.putString("LATEST_BOOTED_CHANNEL_ID", channelId);
        editor.putString("LATEST_BOOTED_USER_ID", userId);
    }
}
