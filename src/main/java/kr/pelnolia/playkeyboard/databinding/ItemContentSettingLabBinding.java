/*
 * Base for a lab settings row built from an image and two text views; it declares no bindable
 * variables and keeps only what ViewDataBinding itself stores.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemContentSettingLabBinding extends ViewDataBinding {
  // the views are passed in but not kept
  public ItemContentSettingLabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage, TextView buttonName, TextView buttonSubname) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
