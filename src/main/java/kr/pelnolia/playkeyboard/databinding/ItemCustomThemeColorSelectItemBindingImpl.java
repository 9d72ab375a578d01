/*
 * Paints one colour cell from its ColorSelectItemViewModel. setVariable stores the model, sets
 * mDirtyFlags to 1 and requests a rebind, and executeBindings later writes colour, text colour and
 * label into the root TextView. mDirtyFlags, read and written under synchronized(this), is the
 * only state the setter and the bind pass share.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.R;
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectItemViewModel;

/**
 * The listContent variable (BR.listContent) paints the cell: its colour, a check when selected, RGB on the picker. The root is found by its tag.
 */
public class ItemCustomThemeColorSelectItemBindingImpl extends ItemCustomThemeColorSelectItemBinding {

  /**
   * All bits set until the constructor's invalidateAll narrows it to 1; any nonzero value means a
   * bind pass is still due.
   */
  private long mDirtyFlags = -1;

  public ItemCustomThemeColorSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for a single slot, index 0 for the root, with no included layouts and
    // no id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemCustomThemeColorSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.listContent == variableId) {
      listContent = (ColorSelectItemViewModel) variable;
      synchronized (this) {
        mDirtyFlags = 1;
      }
      notifyPropertyChanged(BR.listContent);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // A null model writes nothing, so the cell keeps the colour and text it showed before.
    if (listContent != null) {
      TextView cell = (TextView) getRoot();
      cell.setBackgroundColor(listContent.getColor());
      // Text colour follows brightness so the label stays readable: a bright colour gets black
      // text, any other gets white.
      cell.setTextColor(listContent.isBright() ? Color.BLACK : Color.WHITE);
      // Selection wins over the picker label, so a cell both selected and flagged as RGB picker
      // shows the check mark. A cell that is neither gets an empty string, which clears any
      // earlier label.
      cell.setText(listContent.isSelected() ? "\u2713" : listContent.isRGBPicker() ? cell.getContext().getString(R.string.custom_theme_color_picker) : "");
    }
  }
}
