/*
 * Base for a dialog layout's binding. It receives a button, a card, a thumbnail image and three
 * text views, but passes only the root and field count on to ViewDataBinding and declares no
 * fields or variables.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class GiftDialogSimpleBinding extends ViewDataBinding {

    public GiftDialogSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm
        , TextView description
        , MaterialCardView materialCardView
        , ImageView thumbnailImage
        , TextView thumbnailText
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
