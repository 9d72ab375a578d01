/*
 * Holds the title, subtitle, icon and drag views of a drag-and-drop row and the
 * DragAndDropViewModel they show. Code reads the model through getListContent and writes it
 * through the subclass's setListContent, which marks the binding dirty and requests a rebind.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_drag_and_drop and the listContent it shows.
 */
public abstract class ItemDragAndDropBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.ImageView dragImage;

  /**
   * Protected, so outside code cannot assign it and bypass the rebind.
   */
  @Bindable
  protected kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel mListContent;

  @Nullable
  public kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel getListContent() {
    // Null until a model is set, and the setter accepts null.
    return mListContent;
  }

  /**
   * The subclass stores the model, sets dirty bit 0x1 and schedules a rebind.
   */
  public abstract void setListContent(@Nullable kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel listContent);

  protected ItemDragAndDropBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.ImageView iconImage, android.widget.ImageView dragImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.dragImage = dragImage;
  }
}
