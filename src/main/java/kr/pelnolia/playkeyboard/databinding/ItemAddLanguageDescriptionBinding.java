/*
 * Base binding for a list item with one description text view; it passes only the root and field
 * count on and declares no fields.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemAddLanguageDescriptionBinding extends ViewDataBinding {

    public ItemAddLanguageDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionTxt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
