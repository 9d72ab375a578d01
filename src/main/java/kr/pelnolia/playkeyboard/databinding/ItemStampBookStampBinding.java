/*
 * Declares the views and the bindable StampItem for one stamp book entry: an image that marks the
 * stamp and a text view for its name. A subclass gets these views from the inflated layout and
 * fills them from the item.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog;

public abstract class ItemStampBookStampBinding extends ViewDataBinding {
    @NonNull
    public final ImageView stampImage;

    @NonNull
    public final TextView stampName;

    /**
     * Set through setVariable with id 4 in the subclass; may be null.
     */
    @Bindable
    public StampBookDialog.StampItem mStampItem;

    public ItemStampBookStampBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView stampImage, TextView stampName, TextView textView16) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampImage = stampImage;
        this.stampName = stampName;
    }
}
