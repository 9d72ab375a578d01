/*
 * Declares the views of one sticker package list row (a thumbnail, the root ConstraintLayout, an
 * artist name text and a package name text) and the bindable StickerPackage they show. The
 * constructor maps the two text views it receives, in order, to artistName and packageNameText.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage;

public abstract class ItemStickerListRvBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView artistName;

    @NonNull
    public final TextView packageNameText;

    /**
     * Set through setVariable with id 4 in the subclass; null clears both texts.
     */
    @Bindable
    public StickerPackage mStickerPackage;

    public ItemStickerListRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, ConstraintLayout rootLayout, TextView textView9, TextView textView10
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.rootLayout = rootLayout;
        this.artistName = textView9;
        this.packageNameText = textView10;
    }
}
