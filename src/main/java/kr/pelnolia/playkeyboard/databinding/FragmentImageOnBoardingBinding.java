/*
 * Holds the single ImageView a subclass extracts from the inflated layout, passing the root and
 * observable-field count through to ViewDataBinding.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentImageOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  public FragmentImageOnBoardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
