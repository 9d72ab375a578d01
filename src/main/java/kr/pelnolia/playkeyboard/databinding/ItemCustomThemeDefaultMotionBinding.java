/*
 * Holds the motion_list RecyclerView and the bindable DefaultMotionViewModel of a default motion
 * row; the subclass takes the view from its binding array and passes it in.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.DefaultMotionViewModel;

/**
 * A custom theme default motion row: its list of motions.
 */
public abstract class ItemCustomThemeDefaultMotionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView motionList;

  /**
   * Assigned directly by the subclass's setVariable, which also flags the rebind.
   */
  @Bindable
  public DefaultMotionViewModel listContent;

  protected ItemCustomThemeDefaultMotionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView motionList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the reference stays final for the binding's life.
    this.motionList = motionList;
  }
}
