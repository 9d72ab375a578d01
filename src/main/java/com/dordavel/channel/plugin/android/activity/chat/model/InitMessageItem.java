/*
 * Base for an opening message item, stamped with its creation time and a bot shown as its sender.
 * When no bot is given, the default bot from BotSelector is used. The creation time doubles as the
 * primary key, so two items created at the same reported time share a key.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.selector.BotSelector;
import com.dordavel.channel.plugin.android.util.TimeUtils;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.entity.PersonEntity;

public abstract class InitMessageItem implements MessageItem {
    @NonNull
    private long createdAt = TimeUtils.getCurrentTime();
    @Nullable
    private PersonEntity defaultBot;

    public InitMessageItem() {
        this(null);
    }

    public InitMessageItem(@Nullable Bot bot) {
        this.defaultBot = bot != null ? bot : BotSelector.getDefaultBot();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public PersonEntity getDefaultBot() {
        return defaultBot;
    }

    @Override
    public Long getPrimaryKey() {
        return createdAt;
    }
}
