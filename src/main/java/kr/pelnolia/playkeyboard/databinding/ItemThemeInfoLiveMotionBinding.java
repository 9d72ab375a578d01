/*
 * Declares the motion list and the bindable LiveMotionViewModel of a live motion row; the
 * RecyclerView is exposed as a public field for the subclass to supply.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.LiveMotionViewModel;

public abstract class ItemThemeInfoLiveMotionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView motionList;

  /**
   * Assigned by the subclass when variable id 4 is set; no view reads it during binding.
   */
  @Bindable
  public LiveMotionViewModel mViewModel;

  public ItemThemeInfoLiveMotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView motionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motionList = motionList;
  }
}
