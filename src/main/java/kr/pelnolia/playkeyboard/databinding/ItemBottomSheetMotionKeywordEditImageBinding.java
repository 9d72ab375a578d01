package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionImage;

/**
 * The motion's preview image at the top of the keyword sheet; the sheet loads the image itself.
 */
public abstract class ItemBottomSheetMotionKeywordEditImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @Bindable
  @Nullable
  public BottomSheetLiveThemeMotionImage viewModel;

  public ItemBottomSheetMotionKeywordEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
  }
}
