/*
 * Writes the header view model's title field into the title text view; the other header views are
 * only exposed. setVariable stores the model and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2; each requests a rebind. executeBindings copies and clears the flags under the lock, then
 * sets the title when either bit is set.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel;

public class ItemMyThemeUsingHeaderBindingImpl extends ItemMyThemeUsingHeaderBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 5 are located by id. Slot 1, the title text, has no entry and is found by its
    // binding tag, and slot 0 is the root.
    sViewsWithIds.put(R.id.my_theme_item_container_layout, 2);
    sViewsWithIds.put(R.id.my_theme_item_button_text, 3);
    sViewsWithIds.put(R.id.my_theme_item_card, 4);
    sViewsWithIds.put(R.id.my_theme_item_icon_image, 5);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemMyThemeUsingHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ItemMyThemeUsingHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order matters here: slots 3 and 1 are both TextViews, so swapping them would compile
    // yet bind the title into the other text view.
    super(bindingComponent, root, 0
        , (CardView) bindings[4]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the binding tags of the root and the title text once mapBindings has resolved them.
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      this.viewModel = (MyThemeUsingHeaderViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyThemeUsingHeaderViewModel viewModel = this.viewModel;
    String title = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // The title is read directly as a field, not through a getter. A null model leaves title
        // null, so the text is cleared.
        if (viewModel != null) {
          // read viewModel.title
          title = viewModel.title;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
