/*
 * Declares the add cell's fields: the linear container located by id, and the listContent view
 * model. listContent is marked bindable, so notifyPropertyChanged on it reaches observers. The
 * subclass stores the model but binds nothing from it.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.AddLiveMotionViewModel;

/**
 * The add cell closing a keyword motion row's keyword list.
 */
public abstract class ItemCustomThemeAddLiveMotionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearContainer;

  @Bindable
  public AddLiveMotionViewModel listContent;

  protected ItemCustomThemeAddLiveMotionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContainer = linearContainer;
  }
}
