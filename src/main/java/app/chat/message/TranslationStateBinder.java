/*
 * Rx action that renders a host message's text from translation info. Translated blocks are shown
 * when the info is in TRANSLATED state and carries blocks. Otherwise the blocks given at
 * construction are shown, and the translation state is updated on every call.
 */
package app.chat.message;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chat.viewholder.HostMessageHolder;
import com.dordavel.channel.plugin.android.enumerate.TranslationState;
import com.dordavel.channel.plugin.android.model.etc.TranslationInfo;
import com.dordavel.rx.functions.Action1;

import java.util.List;

public final class TranslationStateBinder implements Action1<TranslationInfo> {

    public final HostMessageHolder holder;
    /**
     * Blocks shown when no usable translation arrives; if null, the text content and visibility
     * are left as they were.
     */
    public final List fallbackBlocks;

    public TranslationStateBinder(
            final HostMessageHolder holder,
            final List blocks
    ) {
        this.holder = holder;
        this.fallbackBlocks = blocks;
    }

    @Override
    public void call(final TranslationInfo translationInfo) {
        if (translationInfo != null
                && translationInfo.getState() == TranslationState.TRANSLATED
                && translationInfo.getBlocks() != null) {
            holder.textMessage.setVisibility(View.VISIBLE);
            holder.textMessage.setBlocks(
                    translationInfo.getBlocks()
            );
        } else if (fallbackBlocks != null) {
            holder.textMessage.setVisibility(View.VISIBLE);
            holder.textMessage.setBlocks(fallbackBlocks);
        }

        // Runs on every call, so a null info sets the state to UNKNOWN even when fallback blocks
        // were shown.
        holder.textMessage.setTranslationState(
                translationInfo != null ? translationInfo.getState() : TranslationState.UNKNOWN
        );
    }

}
