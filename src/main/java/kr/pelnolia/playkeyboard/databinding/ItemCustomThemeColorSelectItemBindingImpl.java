package kr.pelnolia.playkeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectItemViewModel;

/**
 * The listContent variable (BR.listContent) is kept for the code that reads it. The root is found by its tag.
 */
public class ItemCustomThemeColorSelectItemBindingImpl extends ItemCustomThemeColorSelectItemBinding {

  private long mDirtyFlags = -1;

  public ItemCustomThemeColorSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
  }
}
