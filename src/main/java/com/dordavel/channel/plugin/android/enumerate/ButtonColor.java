/*
 * Maps button color variant names to color resource ids, falling back to UNKNOWN for anything it
 * does not recognise. fromString picks the constant, and getColor and getColorVariant read back
 * its two fields.
 */
package com.dordavel.channel.plugin.android.enumerate;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;

public enum ButtonColor {

    COBALT("cobalt", R.color.ch_bgtxt_cobalt_normal),
    GREEN("green", R.color.ch_bgtxt_green_normal),
    ORANGE("orange", R.color.ch_bgtxt_orange_normal),
    RED("red", R.color.ch_bgtxt_red_normal),
    PINK("pink", R.color.ch_bgtxt_pink_normal),
    PURPLE("purple", R.color.ch_bgtxt_purple_normal),
    BLACK("black", R.color.ch_txt_black_darkest),

    /**
     * Fallback for null or unmatched input. Its variant is null, so getColorVariant returns null
     * only for this constant.
     */
    UNKNOWN(null, R.color.ch_txt_black_darker);

    @Nullable private String colorVariant;
    private int colorRes;

    ButtonColor(@Nullable String colorVariant, int colorRes) {
        this.colorVariant = colorVariant;
        this.colorRes = colorRes;
    }

    public static ButtonColor fromString(@Nullable String colorVariant) {
        if (colorVariant != null) {
            // Matching lowercases the input first, so "Green" and "GREEN" both give GREEN. Any
            // other string leaves the switch and falls through to UNKNOWN.
            switch (colorVariant.toLowerCase()) {
                case "cobalt":
                    return COBALT;
                case "green":
                    return GREEN;
                case "orange":
                    return ORANGE;
                case "red":
                    return RED;
                case "pink":
                    return PINK;
                case "purple":
                    return PURPLE;
                case "black":
                    return BLACK;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns an R.color resource id, not a packed ARGB value, so it must be resolved through
     * resources before use as a color.
     */
    public int getColor() {
        return this.colorRes;
    }

    @Nullable
    public String getColorVariant() {
        return this.colorVariant;
    }
}
