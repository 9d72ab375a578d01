/*
 * Base for a section header row whose only bindable state is the mText string; the subclass owns
 * the views and copies mText into them.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemContentSettingHeaderBinding extends ViewDataBinding {
  @Bindable
  public String mText;

  public ItemContentSettingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
