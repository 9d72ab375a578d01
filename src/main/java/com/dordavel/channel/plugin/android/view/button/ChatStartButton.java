/*
 * Draws the start-chat button: a card holding an icon and a label whose look depends on a
 * StartButtonState. setState picks the icon and text, then applyTheme paints the background, tint,
 * text color and elevation for the current state. Gradient and text colors are read from
 * ColorSelector each time the view is attached to a window. Clicks land on the inner card and
 * reach the listener given to setOnClickListener only while the button is enabled.
 */
package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.databinding.ChPluginViewChatStartBinding;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.extension.ImageViews;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView;

import io.channel.plugin.android.selector.ColorSelector;

public class ChatStartButton
        extends JavaBaseView<ChPluginViewChatStartBinding>
        implements View.OnClickListener {

    @Nullable
    private View.OnClickListener listener;
    @Nullable
    private Binder channelBinder;
    /**
     * Built by setTheme, so it stays null until the first attach. Applying ENABLED before then
     * sets a null background.
     */
    @Nullable
    private GradientDrawable gradientDrawable;
    /**
     * Used only by the ENABLED state; the other states take fixed resource colors.
     */
    private int textColor = Color.WHITE;
    private StartButtonState state = StartButtonState.ENABLED;

    public ChatStartButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChatStartButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatStartButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void applyTheme() {
        switch (state) {
            case ENABLED:
                binding.chLayoutChatStartButton.setBackground(gradientDrawable);
                ImageViews.setTint(binding.chImageChatStartButton, textColor);
                binding.chTextChatStartButton.setTextColor(textColor);
                // Only ENABLED raises the card with a 6dp shadow; the other states flatten it to
                // zero.
                binding.chCardChatStartButton.setCardElevation(Utils.dpToPx(6.0f));
                break;
            case ENABLED_IN_OPERATION_TIME:
                binding.chLayoutChatStartButton.setBackgroundColor(
                        ResUtils.getColor(R.color.ch_bg_black_lighter));
                ImageViews.setTintId(binding.chImageChatStartButton, R.color.ch_txt_black_darkest);
                binding.chTextChatStartButton.setTextColor(
                        ResUtils.getColor(R.color.ch_txt_black_darkest));
                binding.chCardChatStartButton.setCardElevation(0);
                break;
            case DISABLED:
                binding.chLayoutChatStartButton.setBackgroundColor(
                        ResUtils.getColor(R.color.ch_bg_black_lighter));
                ImageViews.setTintId(binding.chImageChatStartButton, R.color.ch_txt_black_dark);
                binding.chTextChatStartButton.setTextColor(
                        ResUtils.getColor(R.color.ch_txt_black_dark));
                binding.chCardChatStartButton.setCardElevation(0);
                break;
        }
    }

    private void init(Context context) {
        // The card, not this view, takes the clicks. The override of setOnClickListener below
        // never registers a platform listener on the outer view.
        binding.chCardChatStartButton.setOnClickListener(this);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // With clipping off, children such as the card may draw outside their own bounds,
        // including its elevation shadow.
        setClipChildren(false);
    }

    private void setTheme(int bgStartColor, int bgEndColor, int textColor) {
        this.textColor = textColor;
        // A left-to-right gradient from the start color to the end color. It is replaced on every
        // call.
        gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{bgStartColor, bgEndColor});
        // Reapplies at once so the current state picks up the new colors.
        applyTheme();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Colors are fetched on every attach rather than cached at construction.
        setTheme(
                ColorSelector.getSafeColor(),
                ColorSelector.getGradientColor(),
                ColorSelector.getTextColor());
    }

    @Override
    public void onClick(View v) {
        // isEnabled refers to this button, so disabling it blocks clicks even though the card
        // keeps its listener.
        if (listener != null && isEnabled()) {
            listener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Only stores the listener. super is not called, so clicks reach it solely through the
        // card's onClick.
        this.listener = listener;
    }

    public void setState(StartButtonState state) {
        this.state = state;
        // Both enabled states share the send icon and start text and differ only in applyTheme.
        // DISABLED swaps in the wave icon and disabled text. This state is visual only and never
        // changes isEnabled.
        switch (state) {
            case ENABLED:
            case ENABLED_IN_OPERATION_TIME:
                binding.chImageChatStartButton.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.ch_icon_send_filled));
                binding.chTextChatStartButton.setText(
                        ResUtils.getString(getContext(), "ch.chat.start_new_chat"));
                break;
            case DISABLED:
                binding.chImageChatStartButton.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.ch_icon_hand_wave));
                binding.chTextChatStartButton.setText(
                        ResUtils.getString(getContext(), "ch.chat.disabled_chat"));
                break;
        }
        applyTheme();
    }

    @Override
    @NonNull
    public ChPluginViewChatStartBinding initBinding() {
        // Inflates with attach set to true, so the layout root becomes a child of this button.
        return ChPluginViewChatStartBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
