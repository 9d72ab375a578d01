/*
 * Shows a CustomThemeItemHeaderViewModel's title in the tagged TextView at slot 1. setVariable
 * keeps the model, sets mDirtyFlags to 1 and requests a rebind; executeBindings clears the flag
 * and copies the title. hasPendingBindings is therefore true only between those two steps.
 */
package kr.pelnolia.playkeyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.pelnolia.playkeyboard.BR;
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeItemHeaderViewModel;

/**
 * The listContent variable (BR.listContent) is kept for the code that reads it; its fields fill the tagged views. The root is found by its tag.
 */
public class ItemCustomThemeItemHeaderBindingImpl extends ItemCustomThemeItemHeaderBinding {

  @NonNull
  private final TextView mboundView1;
  private long mDirtyFlags = -1;

  public ItemCustomThemeItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots, the root at 0 and the tagged TextView at 1. With no id map,
    // untagged children are not collected.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemCustomThemeItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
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
      listContent = (CustomThemeItemHeaderViewModel) variable;
      synchronized (this) {
        // Set to 1 rather than OR-ed, since this binding tracks a single dirty bit.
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
    CustomThemeItemHeaderViewModel listContent = this.listContent;
    if (listContent != null) {
      // Reached only for a non-null model, so a null model leaves the earlier title.
      // TextViewBindingAdapter.setText skips the write when the text is unchanged.
      TextViewBindingAdapter.setText(mboundView1, listContent.getTitle());
    }
  }
}
