/*
 * Holds the single sticker image view of a sticker detail list row, stored by the constructor for
 * callers and subclasses; it declares no bindable variable of its own.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStickerDetailListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView stickerImage;

    public ItemStickerDetailListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView stickerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerImage = stickerImage;
    }
}
